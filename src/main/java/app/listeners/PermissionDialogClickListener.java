/*
 * Closes a dialog on click. caseId 0 also asks for the notification permission on Android 13 and
 * later, handing PermissionRequester a PermissionCallback with request code 0 and this listener as
 * target. Ids 1, 2 and all others only dismiss.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;

public final class PermissionDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int caseId;

    public PermissionDialogClickListener(MainActivity activity, Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // The dialog is dismissed before the version check, so it closes whether or not a
                // request follows.
                this.dialog.dismiss();
                // Notification permission only exists from Android 13 on
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
                    PermissionCallback permissionCallback = new PermissionCallback(0, this);
                    PermissionRequester.request(this.activity, permissions, permissionCallback);
                    return;
                }
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
