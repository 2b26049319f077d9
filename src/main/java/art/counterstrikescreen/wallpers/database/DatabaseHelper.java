/*
 * Opens the provider's database file at version 1 and, on first creation, runs the news table's
 * create statement supplied by NewsTable.
 */
package art.counterstrikescreen.wallpers.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import art.counterstrikescreen.wallpers.database.news.NewsTable;

/**
 * The provider's SQLite database, holding the News table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    DatabaseHelper(ContentProvider provider) {
        super(provider.getContext(), "wallpers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(NewsTable.getCreateTableSql());
    }

    /**
     * Empty, so raising the version number above 1 would call this and leave the existing table
     * untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
