/*
 * Keeps the round-corner radius setting in step with a seek bar. Each progress change updates the
 * label and the preference, and releasing the bar restarts the overlay service with the new
 * radius, but only while the round-corner switch is on.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.RoundcornerFloatingview;

public final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsActivity activity;

    public RadiusSeekBarListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
            // Restart the overlay service so it picks up the new radius
            activity.stopService(new Intent(activity, RoundcornerFloatingview.class).putExtra("serviceon", "off"));
            activity.startService(new Intent(activity, RoundcornerFloatingview.class).putExtra("serviceon", "on").putExtra("radious", "" + SettingsActivity.binding.radiusText.getText().toString()));
        }
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The label shows progress plus 5 while the preference keeps the raw progress, so progress
        // 0 reads "5" but saves "0". The service receives the label text, not the stored value.
        SettingsActivity.binding.radiusText.setText("" + (i + 5));
        activity.cornerEditor.putString("progresscornershard", "" + i);
        activity.cornerEditor.commit();
    }

}
