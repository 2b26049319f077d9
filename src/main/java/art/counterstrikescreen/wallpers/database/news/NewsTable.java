/*
 * Builds the SQL that creates a News table, if it does not already exist, with an integer primary
 * key _id and three text columns id, imageResId and info, each with an empty default.
 */
package art.counterstrikescreen.wallpers.database.news;

import android.provider.BaseColumns;

public class NewsTable implements BaseColumns{

    public static String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS News ( \n" +
                "\t_id INTEGER PRIMARY KEY, \n" +
                "\tid TEXT DEFAULT '', \n" +
                "\timageResId TEXT DEFAULT '', \n" +
                "\tinfo TEXT DEFAULT '' \n" +
                ");";
    }
}
