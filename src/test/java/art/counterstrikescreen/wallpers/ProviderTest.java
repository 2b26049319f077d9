package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import art.counterstrikescreen.wallpers.dao.BaseDao;
import art.counterstrikescreen.wallpers.database.ContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The content provider's calls through a ContentResolver on its authority. */
public class ProviderTest extends PhoneTest {
    private ContentResolver resolver;

    private static Uri uri(String path) {
        return Uri.withAppendedPath(ContentProvider.CONTENT_URI, path);
    }

    private static ContentValues row(String id, String info) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("info", info);
        return values;
    }

    private List<String> column(Cursor cursor, int index) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(index));
        }
        cursor.close();
        return values;
    }

    @Before
    public void storeRows() {
        resolver = context().getContentResolver();
        ContentValues broken = new ContentValues();
        broken.put("no_such_column", 1);
        int inserted = resolver.bulkInsert(uri("News"), new ContentValues[]{row("1", "a"), broken, row("2", "b"), row("3", "b")});
        assertEquals(3, inserted);
    }

    @Test
    public void bulkInsertSkipsTheFailingRowAndInsertAnswersTheNewRowsUri() {
        assertEquals(3, BaseDao.getCount(context(), "News"));
        Uri inserted = resolver.insert(uri("News"), row("4", "c"));
        assertEquals(uri("News/4").toString(), inserted.toString());
        assertEquals(4, BaseDao.getCount(context(), "News"));
    }

    @Test
    public void queryPathsTakeHavingGroupByAndLimitWithNullForNone() {
        String[] byInfo = {"info", "count(*)"};
        assertEquals(List.of("1", "2", "3"), column(resolver.query(uri("News"), null, null, null, "_id"), 1));
        assertEquals(List.of("1", "2", "3"), column(resolver.query(uri("News/null"), null, null, null, "_id"), 1));
        assertEquals(List.of("a", "b"), column(resolver.query(uri("News/null/info"), byInfo, null, null, "info"), 0));
        assertEquals(List.of("b"), column(resolver.query(uri("News/count(*) > 1/info"), byInfo, null, null, null), 0));
        assertEquals(List.of("1", "2"), column(resolver.query(uri("News/null/null/2"), null, null, null, "_id"), 1));
        assertEquals(List.of("2"), column(resolver.query(uri("News/null/info/1"), byInfo, "id > ?", new String[]{"1"}, null), 1));
    }

    @Test
    public void updateDeleteAndTheRawQueryPath() {
        assertEquals(2, resolver.update(uri("News"), row("9", "z"), "info = ?", new String[]{"b"}));
        assertEquals(1, resolver.delete(uri("News"), "id = ?", new String[]{"1"}));
        Cursor raw = resolver.query(uri("rawQuery/SELECT id, info FROM News WHERE info = ?"), null, null, new String[]{"z"}, null);
        assertEquals(List.of("z", "z"), column(raw, 1));
        assertEquals(2, BaseDao.getCount(context(), "News"));
    }
}
