/*
 * Turns manual scanning on and leaves the AddManualActivity screen. Both modes tick MainActivity's
 * static manual switch, commit "manualscanshard" as "true" and, if auto scanning is on, start the
 * FloatingView service. Mode 0 then only finishes; any other mode first opens PreviewActivity.
 */
package app.listeners;

import android.content.Intent;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.PreviewActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

public final class ManualScanTask implements Runnable {
    public final int mode;
    public final AddManualActivity activity;

    public ManualScanTask(AddManualActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Reads and writes MainActivity's static binding, so that binding must exist when
                // this runs.
                MainActivity.binding.manualScanSwitch.setChecked(true);
                activity.serviceOnOffEditor.putString("manualscanshard", "true");
                // commit writes synchronously, so the preference is stored before the service
                // start and the finish that follow.
                activity.serviceOnOffEditor.commit();

                // The auto overlay service starts only if auto scanning is already on. The overlay
                // request and stopped flags are set before the start request.
                if (MainActivity.binding.autoScanSwitch.isChecked()) {
                    MainActivity.overlayRequested = true;
                    MainActivity.serviceStopped = false;
                    Intent intent = new Intent(activity, FloatingView.class);
                    intent.putExtra("serviceon", "on");
                    activity.startService(intent);
                }
                activity.finish();
                break;
            default:
                MainActivity.binding.manualScanSwitch.setChecked(true);
                activity.serviceOnOffEditor.putString("manualscanshard", "true");
                activity.serviceOnOffEditor.commit();

                if (MainActivity.binding.autoScanSwitch.isChecked()) {
                    MainActivity.overlayRequested = true;
                    MainActivity.serviceStopped = false;
                    Intent intent = new Intent(activity, FloatingView.class);
                    intent.putExtra("serviceon", "on");
                    activity.startService(intent);
                }
                // PreviewActivity is started before finish, so the new screen is queued while this
                // one closes.
                activity.startActivity(new Intent(activity, PreviewActivity.class));
                activity.finish();
                break;
        }

    }

}
