/*
 * Shared helpers for DAOs that read from the app's content provider: a row count per table and a
 * cursor close that never throws.
 */
package art.counterstrikescreen.wallpers.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import art.counterstrikescreen.wallpers.database.ContentProvider;

public class BaseDao {
    public static synchronized long getCount(Context context, String tableName) {
        Cursor cursor = null;
        try {
            Uri table = Uri.withAppendedPath(ContentProvider.CONTENT_URI, tableName);
            // Asks for count(*) aliased as _count on CONTENT_URI/tableName. It returns -1 when the
            // provider gives no cursor or no row.
            cursor = context.getContentResolver().query(table, new String[]{"count(*) as _count"}, null, null, null);
            if (cursor == null) {
                return -1;
            }
            if (cursor.moveToFirst()) {
                int countIndex = cursor.getColumnIndex("_count");
                return cursor.getLong(countIndex);
            }
            return -1;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Logs and swallows close failures, so the finally blocks that call it cannot replace the
     * caller's result or exception.
     */
    static void closeQuietly(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("BaseDAO", e.getMessage(), e);
        }
    }

}
