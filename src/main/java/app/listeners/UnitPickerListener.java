/*
 * Relabels the ViewHolder's first text view as "Second" or "Minute" whenever a NumberPicker value
 * changes.
 */
package app.listeners;

import android.widget.NumberPicker;
import android.widget.TextView;

import dialogs.ViewHolder;

public final class UnitPickerListener implements NumberPicker.OnValueChangeListener {
    public final ViewHolder label;


    public UnitPickerListener(ViewHolder label) {
        this.label = label;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int i, int i1) {
        // i1 is the new value: 0 picks "Second" and any other value picks "Minute". The old value
        // i is unused.
        if (i1 == 0) {
            ((TextView) label.first).setText("Second");
        } else {
            ((TextView) label.first).setText("Minute");
        }
    }
}
