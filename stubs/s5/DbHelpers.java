// Stand-in for the ad SDK's offline-signal database helper: starts a statistic at 0.
package s5;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class DbHelpers {
    public static void initStatistic(SQLiteDatabase db, String name) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", name);
        values.put("value", 0);
        db.insert("offline_signal_statistics", null, values);
    }
}
