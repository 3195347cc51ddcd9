/*
 * Color listener that either drops color updates or forwards them to a ColorChangeTarget,
 * depending on which constructor built it. The constructor taking a ColorPickerOpener gives the
 * dropping kind.
 */
package app.areamanager;

import app.colorpicker.ColorChangeListener;
import app.colorpicker.ColorChangeTarget;

public final class ColorCallbackDispatcher implements ColorChangeListener {

    // 0 ignores color updates, 1 forwards them to the target.
    public final int kind;

    public final Object target;

    public ColorCallbackDispatcher(ColorPickerOpener opener) {
        this.kind = 0;
        this.target = opener;
    }

    @Override
    public final void onColorChanged(int color, boolean fromUser, boolean propagate) {
        // Kind 0 returns at once, so a picker holding this listener sees no effect from it.
        switch (this.kind) {
            case 0:
                return;
            default:
                ((ColorChangeTarget) this.target).apply(color, fromUser, propagate);
                return;
        }
    }

    public ColorCallbackDispatcher(ColorChangeTarget target) {
        this.kind = 1;
        this.target = target;
    }
}
