/*
 * Handles a dialog button. For any caseId other than 0 it opens the system app-details settings
 * page for this app's own package. That page is started from the MainActivity with request code
 * 103, so the activity's result handler receives the return. With caseId 0 the click has no
 * effect.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int caseId;

    public AppSettingsDialogListener(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.caseId) {
            case 0:
                return;
            default:
                MainActivity mainActivity = this.activity;
                // A "package" Uri carrying the app's package name makes the settings screen open
                // on this app's entry rather than on a list.
                Uri uri = Uri.fromParts("package", mainActivity.getApplicationContext().getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActivity.startActivityForResult(intent, 103);
                return;
        }
    }
}
