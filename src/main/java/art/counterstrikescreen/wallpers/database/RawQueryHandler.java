/*
 * Overrides query so that a URI of the form rawQuery/<sql> runs its second segment as SQL, with
 * selectionArgs bound to its placeholders. Other queries, and all writes, fall through to
 * DefaultDbHandler.
 */
package art.counterstrikescreen.wallpers.database;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

class RawQueryHandler extends DefaultDbHandler {
    @Override
    public Cursor query(Context context, DatabaseHelper dbHelper, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return "rawQuery".equals(uri.getPathSegments().get(0))
                ? dbHelper.getReadableDatabase().rawQuery(uri.getPathSegments().get(1), selectionArgs)
                : super.query(context, dbHelper, uri, projection, selection, selectionArgs, sortOrder);
    }
}
