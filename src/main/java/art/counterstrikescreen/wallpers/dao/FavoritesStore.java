/*
 * Keeps favourite wallpapers as rows under the provider's News path. Writes go through
 * toContentValues and reads through fromCursor, which must use the same three column names. exists
 * and deleteById match on the id column holding the wallpaper id, not on the provider's _id.
 */
package art.counterstrikescreen.wallpers.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import art.counterstrikescreen.wallpers.database.ContentProvider;
import art.counterstrikescreen.wallpers.entities.Wallpapers;

import java.util.ArrayList;
import java.util.List;

public class FavoritesStore extends BaseDao {
    private static final Uri NEWS_URI = Uri.withAppendedPath(ContentProvider.CONTENT_URI, "News");

    public static void insert(Context context, Wallpapers wallpapers) {
        // A null wallpaper is ignored silently, and nothing is inserted.
        if (wallpapers != null) {
            ContentValues contentValues = toContentValues(wallpapers);
            Uri rowUri = context.getContentResolver().insert(NEWS_URI, contentValues);
            assert rowUri != null;
            Long.parseLong(rowUri.getPathSegments().get(1));
        }
    }


    public static List<Wallpapers> queryAll(Context context) {
        List<Wallpapers> favorites = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A null projection fetches all columns, and rows come back in ascending _id order. A
            // null or empty cursor yields an empty list.
            cursor = context.getContentResolver().query(NEWS_URI, null, null, null, "_id ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    favorites.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            closeQuietly(cursor);
        }
        return favorites;
    }

    public static boolean exists(Context context, long wallpaperId)
    {
        Cursor cursor = null;
        try
        {
            // The id is bound as a selection argument rather than concatenated. Any matching row
            // makes exists return true, so duplicates do not change the answer.
            String selection = "id = ?";
            String[] selectionArgs = new String[] { String.valueOf(wallpaperId) };
            cursor = context.getContentResolver().query(NEWS_URI, null, selection, selectionArgs, null);

            if (cursor == null){
                return false;
            }

            if (cursor.moveToFirst()) {
                return true;
            }
        }
        finally
        {
            closeQuietly(cursor);
        }

        return false;
    }

    public static void deleteById(Context context, long id){
        String where = "id=?";
        String[] whereArgs = new String[] { String.valueOf(id) };
        // Removes every row whose id column equals id, so duplicate entries for one wallpaper are
        // all deleted.
        context.getContentResolver().delete(NEWS_URI, where, whereArgs);
    }

    /***
     * Converts a wallpaper to ContentValues for the provider.
     */
    private static ContentValues toContentValues(Wallpapers wallpapers) {
        ContentValues values = new ContentValues();

        values.put("id", wallpapers.wallpaperId);
        // The entity's imageUrl is stored under the column imageResId, and fromCursor reads it
        // back from that same column.
        values.put("imageResId", wallpapers.imageUrl);
        values.put("info", wallpapers.info);

        return values;
    }

    /*** Reads a wallpaper from the cursor's current row.
     */
    private static Wallpapers fromCursor(Cursor cursor) {
        Wallpapers wallpapers = new Wallpapers();

        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
        // cursor.
        wallpapers.wallpaperId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        wallpapers.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("imageResId"));
        wallpapers.info = cursor.getString(cursor.getColumnIndexOrThrow("info"));

        return wallpapers;
    }
}
