/*
 * Runs provider operations directly on SQLite, using the URI's first path segment as the table
 * name. query also reads optional having, groupBy and limit values from later segments. insert,
 * delete and update pass their arguments straight through. bulkInsert puts all rows in one
 * transaction and returns how many were inserted.
 */
package art.counterstrikescreen.wallpers.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.util.Log;

public class DefaultDbHandler implements DbHandler {

    @Override
    public Cursor query(Context context, DatabaseHelper dbHelper, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // path segments: table[/having[/groupBy[/limit]]], "null" meaning none
        String table = null, groupBy = null, having = null, limit = null;
        // Segment 1 is having and segment 2 is groupBy, the reverse of SQLiteDatabase.query's
        // parameter order. Example: /wallpapers/null/category/10 gives table wallpapers, no
        // having, groupBy category and limit 10. Sizes outside 1 to 4 leave every value null.
        switch (uri.getPathSegments().size()) {
            case 1: {
                table = uri.getPathSegments().get(0);
                break;
            }
            case 2: {
                table = uri.getPathSegments().get(0);
                having = uri.getPathSegments().get(1);
                // The literal "null" lets a caller skip a middle segment while still supplying a
                // later one.
                if ("null".equals(having)) having = null;
                break;
            }
            case 3: {
                table = uri.getPathSegments().get(0);
                groupBy = uri.getPathSegments().get(2);
                if ("null".equals(groupBy)) groupBy = null;
                having = uri.getPathSegments().get(1);
                if ("null".equals(having)) having = null;
                break;
            }
            case 4: {
                table = uri.getPathSegments().get(0);
                limit = uri.getPathSegments().get(3);
                if ("null".equals(limit)) limit = null;
                groupBy = uri.getPathSegments().get(2);
                if ("null".equals(groupBy)) groupBy = null;
                having = uri.getPathSegments().get(1);
                if ("null".equals(having)) having = null;
                break;
            }
        }

        return dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs, groupBy, having, sortOrder, limit);
    }

    @Override
    public Uri insert(Context context, DatabaseHelper dbHelper, Uri uri, ContentValues contentValues) {
        String table = uri.getPathSegments().get(0);
        Uri insertUri;
        long rowID;

        // insertOrThrow raises SQLException on failure instead of returning -1, so a returned URI
        // always ends in a real row id, e.g. .../wallpapers/42.
        rowID = dbHelper.getWritableDatabase().insertOrThrow(table, null, contentValues);
        insertUri = Uri.withAppendedPath(uri, String.valueOf(rowID));

        return insertUri;
    }

    @Override
    public int bulkInsert(Context context, DatabaseHelper dbHelper, Uri uri, ContentValues[] contentValues)
    {
        // Rows that fail are skipped, so the returned count can be less than the array length.
        int numInserted = 0;
        String table = uri.getPathSegments().get(0);
        // One non-exclusive transaction for all rows avoids a commit per row. Failed rows are only
        // logged, and the transaction is still marked successful, so every row that did insert is
        // committed.
        dbHelper.getWritableDatabase().beginTransactionNonExclusive();
        for (ContentValues cv : contentValues) {
            try {
                dbHelper.getWritableDatabase().insertOrThrow(table, null, cv);
                numInserted++;
            } catch (SQLException e) {
                Log.d("ERROR", e.getMessage());
            }
        }
        dbHelper.getWritableDatabase().setTransactionSuccessful();
        dbHelper.getWritableDatabase().endTransaction();
        return numInserted;
    }

    @Override
    public int delete(Context context, DatabaseHelper dbHelper, Uri uri, String selection, String[] selectionArgs) {
        String table = uri.getPathSegments().get(0);
        // A null selection deletes every row in the table; the return value is the number of rows
        // removed.
        return dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
    }

    @Override
    public int update(Context context, DatabaseHelper dbHelper, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = uri.getPathSegments().get(0);
        return dbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
    }


}
