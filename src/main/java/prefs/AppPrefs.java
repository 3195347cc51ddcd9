/*
 * Opens the private preferences file appprefs and caches both it and one shared editor in static
 * fields. Until init runs both fields are null. Edits made through the shared editor persist only
 * when a caller commits or applies them.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences of the main screen ("setSecondClick": the add-manual interstitial is shown
 * on every second permitted click). init must run before the first read.
 */
public final class AppPrefs {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("appprefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
