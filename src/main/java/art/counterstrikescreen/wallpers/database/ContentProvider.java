/*
 * Exposes the app's SQLite database through a content provider addressed by CONTENT_URI. Each
 * operation picks a handler from the URI's first path segment. "rawQuery" maps to RawQueryHandler,
 * and any other segment maps to DefaultDbHandler, which reads that segment as a table name. The
 * DatabaseHelper built in onCreate is passed into every handler call, so handlers keep no database
 * state of their own.
 */
package art.counterstrikescreen.wallpers.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ContentProvider extends android.content.ContentProvider {

    private DatabaseHelper dbHelper;
    /**
     * Keyed by first path segment; entries are added in onCreate, so the map is empty before the
     * provider is created.
     */
    private Map<String, DbHandler> handlers = new HashMap<>();
    private DbHandler defaultHandler = new DefaultDbHandler();

    public static final Uri CONTENT_URI = Uri.parse("content://art.counterstrikescreen.wallpers.provider");

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(this);
        handlers.put("rawQuery", new RawQueryHandler());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return getHandler(uri).query(getContext(), dbHelper, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return getHandler(uri).insert(getContext(), dbHelper, uri, values);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return getHandler(uri).bulkInsert(getContext(), dbHelper, uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return getHandler(uri).delete(getContext(), dbHelper, uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getHandler(uri).update(getContext(), dbHelper, uri, values, selection, selectionArgs);
    }

    /**
     * A URI with no path segments makes get(0) throw IndexOutOfBoundsException, so every URI must
     * name at least a table or "rawQuery".
     */
    private DbHandler getHandler(Uri uri) {
        return handlers.containsKey(uri.getPathSegments().get(0))
                ? handlers.get(uri.getPathSegments().get(0))
                : defaultHandler;
    }

}
