/*
 * Reacts to checked changes by caseId: 0 hands user taps to ViewClearTask, 1 drives manual scan on
 * MainActivity, and any other id drives the round-corner overlay on SettingsActivity. Case 1 and
 * the default check the overlay permission and show the permission dialog when it is missing. They
 * keep a switch, its stored string preference and the matching service (ManualFloatingView or
 * RoundcornerFloatingview) in agreement. buttonView.isPressed() tells user taps from changes made
 * in code, which take a lighter path in case 0 and the default.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.PreviewActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.RoundcornerFloatingview;

import app.base.ActivityBase;
import databinding.SettingsBindings;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Cast to MainActivity for ids 0 and 1 and to SettingsActivity otherwise, so the host must
     * match the id.
     */
    public final ActivityBase activity;
    public final int caseId;

    public ToggleCheckedListener(ActivityBase activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ActivityBase activityBase;
        Intent autoScanService;
        switch (this.caseId) {
            case 0:
                // isRunning is cleared on every change, tapped or not, before the branch below.
                FloatingView.isRunning = false;
                if (buttonView.isPressed()) {
                    // Only a user tap starts the task, passing the new checked state. A change
                    // made in code that turns the switch on just clears autoSwitchPending; one
                    // that turns it off does nothing more.
                    new ViewClearTask((MainActivity) this.activity, isChecked).execute(new Integer[0]);
                } else if (isChecked) {
                    MainActivity.autoSwitchPending = false;
                }
                return;
            case 1:
                if (buttonView.isPressed()) {
                    MainActivity mainActivity = (MainActivity) this.activity;
                    if (mainActivity.manualViews.size() > 0) {
                        // A tap, on or off, while views exist but are hidden is refused: the
                        // service is stopped and the switch stays off. The break leaves the switch
                        // statement, which skips the disable-and-re-enable step below.
                        if (MainActivity.viewsHidden) {
                            this.activity.stopService(new Intent(this.activity, ManualFloatingView.class));
                            MainActivity.binding.manualScanSwitch.setChecked(false);
                            MainActivity.prefsEditor.putString("manualscanshard", "false");
                            MainActivity.prefsEditor.commit();
                            Toast.makeText(this.activity, "Please visible view", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
                // This runs for taps and code changes alike; the hidden-views refusal above is the
                // only step limited to taps.
                if (isChecked) {
                    MainActivity mainActivity = (MainActivity) this.activity;
                    // The view list is reloaded from the database, so the empty check below sees
                    // current data.
                    mainActivity.manualViews = mainActivity.viewDatabase.getManualViews();
                    if (!Settings.canDrawOverlays(mainActivity)) {
                        Dialog dialog = new Dialog(mainActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialog_overlaypermission_dialog);
                        ImageView laterView = (ImageView) dialog.findViewById(R.id.txt_later);
                        ImageView okView = (ImageView) dialog.findViewById(R.id.txt_ok);
                        CheckBox termsCheckBox = (CheckBox) dialog.findViewById(R.id.simpleCheckBox);
                        TextView titleView = (TextView) dialog.findViewById(R.id.Title_e);
                        // On the box, id 0 only logs, since the box toggles itself; on the title,
                        // id 1 logs and flips the box. Later (PermissionDialogClickListener 1)
                        // only dismisses; OK (OverlayAcceptListener 2) requests the permission
                        // with code 3.
                        termsCheckBox.setOnClickListener(new CheckBoxToggleListener2(termsCheckBox, 0));
                        titleView.setOnClickListener(new CheckBoxToggleListener2(termsCheckBox, 1));
                        laterView.setOnClickListener(new PermissionDialogClickListener((MainActivity) this.activity, dialog, 1));
                        okView.setOnClickListener(new OverlayAcceptListener(this.activity, termsCheckBox, dialog, 2));
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.dimAmount = 0.98f;
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.show();
                        // The switch and preference are set off while the dialog is shown, because
                        // manual scan does not start without the permission.
                        MainActivity.binding.manualScanSwitch.setChecked(false);
                        MainActivity.prefsEditor.putString("manualscanshard", "false");
                        MainActivity.prefsEditor.commit();
                    }
                    // With permission, the next screen depends on the saved views. None sends the
                    // user to AddManualActivity with the switch off; any starts the service with
                    // serviceon=on, stores "true" and opens PreviewActivity.
                    if (Settings.canDrawOverlays(this.activity)) {
                        Intent intent;
                        MainActivity mainActivity2 = (MainActivity) this.activity;
                        if (mainActivity2.manualViews.size() <= 0) {
                            MainActivity.binding.manualScanSwitch.setChecked(false);
                            MainActivity.prefsEditor.putString("manualscanshard", "false");
                            MainActivity.prefsEditor.commit();
                            Toast.makeText(this.activity, "First add view!", Toast.LENGTH_SHORT).show();
                            intent = new Intent(mainActivity2, AddManualActivity.class);
                        } else {
                            MainActivity.manualOverlayRequested = true;
                            autoScanService = new Intent(mainActivity2, ManualFloatingView.class);
                            autoScanService.putExtra("serviceon", "on");
                            mainActivity2.startService(autoScanService);
                            MainActivity.prefsEditor.putString("manualscanshard", "true");
                            MainActivity.prefsEditor.commit();
                            intent = new Intent(mainActivity2, PreviewActivity.class);
                        }
                        mainActivity2.startActivity(intent);
                    }
                } else {
                    // Turning off stops ManualFloatingView, with the serviceon=off extra carried
                    // on the stop intent, and stores the preference as "false".
                    activityBase = (MainActivity) this.activity;
                    autoScanService = new Intent(activityBase, ManualFloatingView.class);
                    autoScanService.putExtra("serviceon", "off");
                    activityBase.stopService(autoScanService);
                    MainActivity.prefsEditor.putString("manualscanshard", "false");
                    MainActivity.prefsEditor.commit();
                }
                // Briefly disable the switch to ignore rapid toggles
                MainActivity.binding.manualScanSwitch.setEnabled(false);
                ((MainActivity) this.activity).getClass();
                // ManualScanRunnable case 0 re-enables the switch after 100 ms on a Handler of the
                // current thread. While the switch is disabled it takes no taps, so no second
                // change in that window comes from a tap.
                new Handler().postDelayed(new ManualScanRunnable((MainActivity) this.activity, 0), 100);
                return;
            default:
                SettingsActivity settingsActivity;
                Intent serviceIntent;
                // A tap on shows the permission dialog when needed, then starts the service. A tap
                // off stops the service and falls through to disableCornerControls at the end.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        settingsActivity = (SettingsActivity) this.activity;
                        SettingsBindings settingsBinding = SettingsActivity.binding;
                        settingsActivity.getClass();
                        if (!Settings.canDrawOverlays(settingsActivity)) {
                            Dialog dialog = new Dialog(settingsActivity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawableResource(17170445);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialog_overlaypermission_dialog);
                            ImageView laterView = (ImageView) dialog.findViewById(R.id.txt_later);
                            ImageView okView = (ImageView) dialog.findViewById(R.id.txt_ok);
                            CheckBox termsCheckBox = (CheckBox) dialog.findViewById(R.id.simpleCheckBox);
                            TextView titleView = (TextView) dialog.findViewById(R.id.Title_e);
                            // OK is OverlayAcceptListener case 3, whose default branch asks on
                            // SettingsActivity with request code 1; Later is DismissClickListener
                            // case 3.
                            termsCheckBox.setOnClickListener(new CheckBoxToggleListener(termsCheckBox, 0));
                            titleView.setOnClickListener(new CheckBoxToggleListener(termsCheckBox, 1));
                            laterView.setOnClickListener(new DismissClickListener(settingsActivity, 3, dialog));
                            okView.setOnClickListener(new OverlayAcceptListener(settingsActivity, termsCheckBox, dialog, 3));
                            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                            layoutParams.dimAmount = 0.98f;
                            dialog.getWindow().setAttributes(layoutParams);
                            dialog.show();
                        }
                        // Without permission the switch is put back off and the method returns,
                        // leaving the controls as they were. With permission the switch is set on,
                        // the service started and the controls enabled.
                        if (Settings.canDrawOverlays(settingsActivity)) {
                            SettingsActivity.binding.roundCornerSwitch.setChecked(true);
                            if (Settings.canDrawOverlays(settingsActivity)) {
                                serviceIntent = new Intent(settingsActivity, RoundcornerFloatingview.class);
                                serviceIntent.putExtra("serviceon", "on");
                                // The radius travels as text under the "radious" key, taken
                                // straight from radiusText as typed.
                                serviceIntent.putExtra("radious", "" + SettingsActivity.binding.radiusText.getText().toString());
                                settingsActivity.startService(serviceIntent);
                                // The corner state is stored as "on"/"off" strings under
                                // "switchonoffshard" in the activity's own editor, not
                                // MainActivity's.
                                settingsActivity.prefsEditor.putString("switchonoffshard", "on");
                                settingsActivity.prefsEditor.commit();
                            }
                            SettingsActivity.enableCornerControls();
                            return;
                        }
                        SettingsActivity.binding.roundCornerSwitch.setChecked(false);
                        return;
                    }
                    // A tap that turns the switch off stops the service, stores "off" and then
                    // falls through to disable the corner controls.
                    settingsActivity = (SettingsActivity) this.activity;
                    serviceIntent = new Intent(settingsActivity, RoundcornerFloatingview.class);
                    serviceIntent.putExtra("serviceon", "off");
                    settingsActivity.stopService(serviceIntent);
                    settingsActivity.prefsEditor.putString("switchonoffshard", "off");
                    settingsActivity.prefsEditor.commit();
                } else {
                    // Changed from code: only bring the controls in line with the switch
                    boolean enabled = SettingsActivity.binding.radiusControl.isEnabled();
                    // radiusControl's enabled state stands for all the corner controls. Switch on
                    // and controls disabled → enable. Switch off and controls enabled → disable.
                    // The other two combinations already match and return.
                    if (isChecked) {
                        if (!enabled) {
                            ((SettingsActivity) this.activity).getClass();
                            SettingsActivity.enableCornerControls();
                        }
                        return;
                    }
                    if (!enabled) {
                        return;
                    }
                    settingsActivity = (SettingsActivity) this.activity;
                }
                settingsActivity.disableCornerControls();
                return;
        }
    }
}
