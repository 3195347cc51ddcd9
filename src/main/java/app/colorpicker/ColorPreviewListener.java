/*
 * Keeps a popup's indicator background and hex label in step with every colour change, whether or
 * not a touch caused it. Each part updates only if the holder's matching flag is set.
 */
package app.colorpicker;

import android.view.View;
import android.widget.TextView;

/**
 * Keeps a popup's colour indicator and hex label in step with its picker.
 */
public final class ColorPreviewListener implements ColorChangeListener {
    public final ColorDialogHolder holder;
    public final View indicator;
    public final TextView hexText;

    public ColorPreviewListener(ColorDialogHolder holder, View indicator, TextView hexText) {
        this.holder = holder;
        this.indicator = indicator;
        this.hexText = hexText;
    }

    @Override
    public final void onColorChanged(int color, boolean fromUser, boolean propagate) {
        // The holder's flags are final, so a part that starts hidden is never updated for the
        // popup's whole life.
        if (this.holder.indicatorVisible) this.indicator.setBackgroundColor(color);
        if (this.holder.hexVisible) this.hexText.setText(ColorDialogHolder.toHex(color));
    }
}
