/*
 * Keeps a dialog's text label in step with a seek bar while it is dragged.
 */
package app.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import dialogs.ViewHolder;

public final class MinimumAreaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ViewHolder holder;


    public MinimumAreaSeekListener(ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        ViewHolder viewHolder = this.holder;
        // the seekbar starts at 0 for a minimum of 5
        ((TextView) viewHolder.third).setText("" + (i + 5));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
