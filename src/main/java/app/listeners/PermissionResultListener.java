package app.listeners;

/**
 * Marker for what PermissionRequester.request receives; PermissionCallback carries the request
 * code. The result arrives in the activity's onRequestPermissionsResult.
 */
public interface PermissionResultListener {
}
