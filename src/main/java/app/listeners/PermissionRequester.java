/*
 * Passes a PermissionResultListener's request to Activity.requestPermissions, taking the request
 * code from that listener.
 */
package app.listeners;

import android.app.Activity;

/**
 * Asks the system for runtime permissions with the PermissionCallback's request code.
 */
public final class PermissionRequester {

    public static void request(Activity activity, String[] permissions, PermissionResultListener listener) {
        // listener must be a PermissionCallback, or the cast throws ClassCastException.
        // requestPermissions needs API 23.
        activity.requestPermissions(permissions, ((PermissionCallback) listener).requestCode);
    }
}
