/*
 * Handles both buttons of the reset confirmation in one class keyed by type. Yes writes the
 * defaults to the settings screen's shared preferences in one commit, then calls
 * showSavedSettings. After that it restarts the round-corner service if its switch is on. No
 * cancels the dialog. commit is synchronous, so the defaults are stored before showSavedSettings
 * runs.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.RoundcornerFloatingview;

/**
 * Buttons of the reset confirmation: type 0 (Yes) restores the defaults the readers use, any
 * other type (No) cancels the dialog.
 */
public final class ResetSettingsListener implements DialogInterface.OnClickListener {
    /**
     * The listener that opened the dialog. Only its activity field is read here.
     */
    public final SettingsClickListener parent;
    public final int type;

    public ResetSettingsListener(SettingsClickListener parent, int type) {
        this.parent = parent;
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0: {
                SettingsActivity activity = this.parent.activity;
                SharedPreferences.Editor editor = activity.sharedPreferences.edit();
                // Every setting is stored as a string, even numbers and flags, such as "30000" and
                // "true". Readers must parse them back.
                editor.putString("durationofanalysisshard", "30000");
                editor.putString("durationvalue", "0");
                editor.putString("progressminimumarea", "20");
                editor.putString("maximumoverlyshard", "50");
                editor.putString("freesizeshard", "true");
                // Removed, not emptied: the manual screens parse them as numbers with "0" as default.
                editor.remove("widthshard");
                editor.remove("heightshard");
                editor.putString("doubletapuncheck", "false");
                editor.putString("topcornershard", "true");
                editor.putString("bottomcornershard", "true");
                editor.putString("progresscornershard", "45");
                editor.commit();
                activity.showSavedSettings();
                // A running corner overlay is restarted so it shows the default corners and radius.
                if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
                    // The service is stopped, then started again with the radius taken from
                    // radiusText. That text is read after showSavedSettings has run.
                    activity.stopService(new Intent(activity, RoundcornerFloatingview.class).putExtra("serviceon", "off"));
                    activity.startService(new Intent(activity, RoundcornerFloatingview.class).putExtra("serviceon", "on").putExtra("radious", "" + SettingsActivity.binding.radiusText.getText().toString()));
                }
                return;
            }
            default:
                // Any type other than 0 lands here. cancel closes the dialog and also fires its
                // cancel listener, if one is set.
                dialogInterface.cancel();
        }
    }
}
