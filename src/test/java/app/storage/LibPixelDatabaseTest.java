/*
 * Exercises PixelDatabaseHelper in three variants chosen by the int constructor argument. Variant
 * 0 holds rows labelled Auto, variant 1 holds rows labelled Manual that also carry a width and
 * height, and variant 2 creates an offline statistics table seeded with zeroed counters. The two
 * area variants share loadAreas, updateVisibility and deleteArea, but they key rows differently:
 * the Auto store by the first insert argument, the Manual store by the unique id. State strings
 * join a state word and the unique id, as in "visible 1".
 */
package app.storage;

import static org.junit.Assert.*;

import android.database.Cursor;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.models.AreaRecord;

@RunWith(RobolectricTestRunner.class)
public class LibPixelDatabaseTest {
    @Test
    public void autoStoreInsertQueryUpdateDeleteByX() {
        PixelDatabaseHelper db = new PixelDatabaseHelper(RuntimeEnvironment.getApplication(), 0);
        // All values are stored as strings; the first argument is the key that updateVisibility
        // and deleteArea take for this store.
        db.insertPixel("10", "20", "-65536", "visible 1", "1");
        db.insertPixel("30", "40", "-16776961", "visible 2", "2");
        // "10" is the first row's first argument, not its unique id "1".
        db.updateVisibility("10", "gone 1");
        ArrayList<AreaRecord> rows = db.loadAreas();
        assertEquals(2, rows.size());
        AreaRecord row = rows.get(0);
        assertEquals("-65536", row.color);
        assertEquals("Auto", row.label);
        assertEquals("gone 1", row.state);
        assertEquals("1", row.uniqueId);
        db.deleteArea("10");
        // After deleting by "10" only the second row is left, and its id field holds its first
        // insert argument.
        assertEquals("30", db.getPixels().get(0).id);
    }

    @Test
    public void manualStoreInsertQueryUpdateDeleteByUniqueId() {
        PixelDatabaseHelper db = new PixelDatabaseHelper(RuntimeEnvironment.getApplication(), 1);
        // Manual rows carry width and height after the colour, and here the key is the last
        // argument.
        db.insertManualView("5", "6", "-1", "100", "200", "visible m1", "m1");
        db.insertManualView("7", "8", "-1", "50", "60", "visible m2", "m2");
        db.updateVisibility("m1", "gone m1");
        AreaRecord row = db.loadAreas().get(0);
        assertEquals("100", row.width);
        assertEquals("Manual", row.label);
        assertEquals("gone m1", row.state);
        db.deleteArea("m1");
        assertEquals("m2", db.getManualViews().get(0).uniqueId);
    }

    @Test
    public void thirdVariantCreatesStatisticsRows() {
        PixelDatabaseHelper db = new PixelDatabaseHelper(RuntimeEnvironment.getApplication(), 2);
        // Creating the helper and opening the database is enough to produce the four counter rows;
        // ORDER BY fixes their order for the string comparison.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT statistic_name, value FROM offline_signal_statistics ORDER BY statistic_name", null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) rows.append(c.getString(0)).append('=').append(c.getLong(1)).append(';');
        c.close();
        assertEquals("completed_requests=0;failed_requests=0;last_successful_request_time=0;total_requests=0;", rows.toString());
    }
}
