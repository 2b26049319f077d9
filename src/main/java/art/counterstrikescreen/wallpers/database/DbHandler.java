/*
 * Declares the five operations a provider handler performs, one per content-provider call it is
 * forwarded. Each receives the context, the shared DatabaseHelper and the raw URI, so an
 * implementation must decode the table and any extra parameters from the URI path itself.
 */
package art.counterstrikescreen.wallpers.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

interface DbHandler {

    Cursor query(Context context, DatabaseHelper dbHelper, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);
    Uri insert(Context context, DatabaseHelper dbHelper, Uri uri, ContentValues contentValues);
    int bulkInsert(Context context, DatabaseHelper dbHelper, Uri uri, ContentValues[] values);
    int delete(Context context, DatabaseHelper dbHelper, Uri uri, String selection, String[] selectionArgs);
    int update(Context context, DatabaseHelper dbHelper, Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
