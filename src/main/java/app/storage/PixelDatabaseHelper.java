/*
 * Wraps one of three SQLite databases, chosen by the variant passed to the constructor. Variant 0
 * opens pixelsdb with a mypixels table, 1 opens manualviewdb with a manualview table, and 2 opens
 * OfflineUpload.db with the offline_signal tables. The variant fixes the file name and also drives
 * onCreate, onUpgrade, deleteArea, updateVisibility and loadAreas. A helper must therefore be used
 * with the variant that matches the rows it touches. Each write opens the writable database, runs
 * one statement and closes it, while the read methods close only their cursor.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.models.AreaRecord;

import s5.DbHelpers;

public final class PixelDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each switch sends any value it does not name to its default branch; in deleteArea,
     * updateVisibility and loadAreas that branch is the manualview table.
     */
    public final int variant;

    public PixelDatabaseHelper(Context context, int variant) {
        // The schema version is always 1, so onUpgrade and onDowngrade run only for an existing
        // file that has a different version.
        super(context, variant != 1 ? (variant != 2 ? "pixelsdb" : "OfflineUpload.db") : "manualviewdb", null, 1);
        this.variant = variant;
    }

    /**
     * Writes to manualview whatever the variant is, so it needs a helper opened on manualviewdb
     * (variant 1); column names such as visiblity must match onCreate exactly.
     */
    public final void insertManualView(String xco, String yco, String color, String w, String h, String visibilty, String uid) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("xco", xco);
        values.put("yco", yco);
        values.put("method", "Manual");
        values.put("color", color);
        values.put("width", w);
        values.put("height", h);
        values.put("visiblity", visibilty);
        values.put("uniqueid", uid);
        db.insert("manualview", null, values);
        db.close();
    }

    /**
     * Writes to mypixels with method Auto and no width or height, so it needs a variant 0 helper.
     */
    public final void insertPixel(String x, String y, String color, String visibilty, String uid) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("xco", x);
        values.put("yco", y);
        values.put("method", "Auto");
        values.put("color", color);
        values.put("visiblity", visibilty);
        values.put("uniqueid", uid);
        db.insert("mypixels", null, values);
        db.close();
    }

    /**
     * In variant 0 rows match on xco, so deleteArea("120") removes every mypixels row whose xco is
     * 120; other variants match a single uniqueid in manualview.
     */
    public final void deleteArea(String str) {
        switch (this.variant) {
            case 0:
                SQLiteDatabase db = getWritableDatabase();
                db.delete("mypixels", "xco=?", new String[]{str});
                db.close();
                return;
            default:
                SQLiteDatabase db2 = getWritableDatabase();
                db2.delete("manualview", "uniqueid=?", new String[]{str});
                db2.close();
                return;
        }
    }

    public final ArrayList<AreaRecord> getManualViews() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM manualview", null);
        ArrayList<AreaRecord> manualviews = new ArrayList<>();
        // When the query returns no rows, the loop is skipped and the list comes back empty.
        if (!(c == null || c.getCount() <= 0 || !c.moveToFirst())) {
            do {
                // Index 0 is id and is skipped; indexes 1 to 8 are passed in table order: xco,
                // yco, color, width, height, method, visiblity, uniqueid.
                manualviews.add(new AreaRecord(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8)));
            } while (c.moveToNext());
        }
        c.close();
        return manualviews;
    }

    public final ArrayList<AreaRecord> getPixels() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM mypixels", null);
        ArrayList<AreaRecord> list = new ArrayList<>();
        if (!(c == null || c.getCount() <= 0 || !c.moveToFirst())) {
            do {
                // mypixels orders its columns id, xco, yco, color, method, visiblity, uniqueid, so
                // passing 1, 2, 4, 3, 5, 6 gives xco, yco, method, color, visiblity, uniqueid.
                list.add(new AreaRecord(c.getString(1), c.getString(2), c.getString(4), c.getString(3), c.getString(5), c.getString(6)));
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    /**
     * The stored areas of this helper's own table: mypixels for variant 0, manualview otherwise.
     */
    public final ArrayList<AreaRecord> loadAreas() {
        return this.variant == 0 ? getPixels() : getManualViews();
    }

    /**
     * The keying is the same as in deleteArea, so for variant 0 one call can update several rows.
     */
    public final void updateVisibility(String cara, String visiblity) {
        // For example, in variant 0 updateVisibility("120", v) sets visiblity on every mypixels
        // row with xco 120; otherwise only manualview rows with that uniqueid change.
        switch (this.variant) {
            case 0:
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("visiblity", visiblity);
                db.update("mypixels", values, "xco=?", new String[]{cara});
                db.close();
                return;
            default:
                SQLiteDatabase db2 = getWritableDatabase();
                ContentValues values2 = new ContentValues();
                values2.put("visiblity", visiblity);
                db2.update("manualview", values2, "uniqueid=?", new String[]{cara});
                db2.close();
                return;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        // Only this variant's tables are created; each variant has its own database file, so each
        // file gets its own onCreate.
        switch (this.variant) {
            case 0:
                db.execSQL("CREATE TABLE mypixels (id INTEGER PRIMARY KEY AUTOINCREMENT, xco TEXT,yco TEXT,color TEXT,method TEXT,visiblity TEXT,uniqueid TEXT)");
                return;
            case 1:
                db.execSQL("CREATE TABLE manualview (id INTEGER PRIMARY KEY AUTOINCREMENT, xco TEXT,yco TEXT,color TEXT,width TEXT,height TEXT,method TEXT,visiblity TEXT,uniqueid TEXT)");
                return;
            default:
                db.execSQL("CREATE TABLE offline_signal_contents (timestamp INTEGER PRIMARY_KEY, serialized_proto_data BLOB)");
                db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT PRIMARY_KEY, value INTEGER)");
                // The three request counters are seeded through DbHelpers.initStatistic, and
                // last_successful_request_time is inserted directly with value 0.
                DbHelpers.initStatistic(db, "failed_requests");
                DbHelpers.initStatistic(db, "total_requests");
                DbHelpers.initStatistic(db, "completed_requests");
                ContentValues values = new ContentValues();
                values.put("statistic_name", "last_successful_request_time");
                values.put("value", 0L);
                db.insert("offline_signal_statistics", null, values);
                return;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards stored rows: variants 0 and 1 drop their table and rebuild it
        // through onCreate, and the default branch drops both offline tables.
        switch (this.variant) {
            case 0:
                db.execSQL("DROP TABLE IF EXISTS mypixels");
                onCreate(db);
                return;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS manualview");
                onCreate(db);
                return;
            default:
                db.execSQL("DROP TABLE IF EXISTS offline_signal_contents");
                db.execSQL("DROP TABLE IF EXISTS offline_signal_statistics");
                return;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only variant 2 handles a downgrade itself, by reusing onUpgrade; the others defer to
        // SQLiteOpenHelper, whose default throws on a downgrade.
        switch (this.variant) {
            case 2:
                onUpgrade(db, oldVersion, newVersion);
                return;
            default:
                super.onDowngrade(db, oldVersion, newVersion);
                return;
        }
    }
}
