/*
 * Holds a request code and a target object for a PermissionResultListener, with no members beyond
 * these two fields.
 */
package app.listeners;

public final class PermissionCallback implements PermissionResultListener {
    public final int requestCode;
    public final Object target;

    public PermissionCallback(int requestCode, Object target) {
        this.requestCode = requestCode;
        this.target = target;
    }
}
