/*
 * Runs one of three deferred actions on the main screen, chosen by caseId: re-enabling the
 * manual-scan switch, opening AddManualActivity, or, for any other id, starting manual scan if
 * views exist. That last path keeps the switch, the "manualscanshard" preference and the
 * ManualFloatingView service in step.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;

public final class ManualScanRunnable implements Runnable {
    public final MainActivity activity;
    public final int caseId;

    public ManualScanRunnable(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                MainActivity.binding.manualScanSwitch.setEnabled(true);
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, AddManualActivity.class));
                return;
            default:
                // With no saved manual views, the switch and preference are forced off and the
                // user is sent to add one. Otherwise the switch is turned on, the preference set
                // to "true" and the service started with serviceon=on.
                if (this.activity.manualViews.size() <= 0) {
                    MainActivity.binding.manualScanSwitch.setChecked(false);
                    MainActivity.prefsEditor.putString("manualscanshard", "false");
                    MainActivity.prefsEditor.commit();
                    Toast.makeText(this.activity, "First add view!", Toast.LENGTH_SHORT).show();
                    this.activity.startActivity(new Intent(this.activity, AddManualActivity.class));
                } else {
                    MainActivity.binding.manualScanSwitch.setChecked(true);
                    MainActivity.manualOverlayRequested = true;
                    MainActivity.prefsEditor.putString("manualscanshard", "true");
                    MainActivity.prefsEditor.commit();
                    Intent intent = new Intent(this.activity, ManualFloatingView.class);
                    intent.putExtra("serviceon", "on");
                    this.activity.startService(intent);
                }
                return;
        }
    }
}
