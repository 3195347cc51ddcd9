/*
 * Handles the OK button of the overlay-permission dialog. If the terms box is ticked, the dialog
 * closes, MainActivity.overlayPermissionRequested is set and the system overlay-permission screen
 * for this package opens for a result. If not, a toast asks for acceptance and the dialog stays
 * open. caseId decides which activity hosts the request and which request code comes back, so each
 * caller's result handler can tell the callers apart.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;

import databinding.MainBindings;
import app.base.ActivityBase;
import databinding.SettingsBindings;

/**
 * Opens the overlay-permission settings once the terms box is checked.
 */
public final class OverlayAcceptListener implements View.OnClickListener {
    /**
     * Typed as ActivityBase but cast per case: ids 0 to 2 need a MainActivity and any other id a
     * SettingsActivity, or the cast throws ClassCastException.
     */
    public final ActivityBase activity;
    public final CheckBox termsCheckBox;
    public final Dialog dialog;
    /**
     * Request codes by id: 0 gives 1, 1 gives 2 and 2 gives 3, all on MainActivity; any other id
     * gives 1 on SettingsActivity.
     */
    public final int caseId;

    public OverlayAcceptListener(ActivityBase activity, CheckBox termsCheckBox, Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
        this.termsCheckBox = termsCheckBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                MainBindings binding = MainActivity.binding;
                mainActivity.getClass();
                if (this.termsCheckBox.isChecked()) {
                    this.dialog.dismiss();
                    MainActivity.overlayPermissionRequested = true;
                    // The "package:" Uri points the settings screen at this app's own entry.
                    mainActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + mainActivity.getPackageName())), 1);
                    return;
                }
                Toast.makeText(mainActivity, "Please accept the terms & conditions", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                mainActivity = (MainActivity) this.activity;
                MainBindings binding1 = MainActivity.binding;
                mainActivity.getClass();
                if (this.termsCheckBox.isChecked()) {
                    this.dialog.dismiss();
                    MainActivity.overlayPermissionRequested = true;
                    mainActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + mainActivity.getPackageName())), 2);
                    return;
                }
                Toast.makeText(mainActivity, "Please accept the terms & conditions", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                mainActivity = (MainActivity) this.activity;
                MainBindings binding2 = MainActivity.binding;
                mainActivity.getClass();
                if (this.termsCheckBox.isChecked()) {
                    this.dialog.dismiss();
                    MainActivity.overlayPermissionRequested = true;
                    // Code 3 is the one used when ToggleCheckedListener's manual-scan switch
                    // raised the dialog.
                    mainActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + mainActivity.getPackageName())), 3);
                    return;
                }
                Toast.makeText(mainActivity, "Please accept the terms & conditions", Toast.LENGTH_SHORT).show();
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.activity;
                SettingsBindings settingsBinding = SettingsActivity.binding;
                settingsActivity.getClass();
                if (this.termsCheckBox.isChecked()) {
                    this.dialog.dismiss();
                    // The flag set is the static one on MainActivity, even though this request
                    // comes from the settings screen.
                    MainActivity.overlayPermissionRequested = true;
                    // Request code 1 here arrives at SettingsActivity's result handler, separate
                    // from MainActivity's code 1.
                    settingsActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + settingsActivity.getPackageName())), 1);
                    return;
                }
                Toast.makeText(settingsActivity, "Please accept the terms & conditions", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
