/*
 * Mutable settings holder. Fields keep Java defaults (colour 0, flags false, texts null) until the
 * caller sets them, and ColorDialogHolder then copies them once.
 */
package app.colorpicker;

import android.content.Context;

/**
 * Settings of a colour-picker popup, filled in by the caller and then handed to ColorDialogHolder.
 */
public final class ColorDialogBuilder {
    public final Context context;
    public int initialColor;
    public boolean enabledBrightness;
    public boolean enabledAlpha;
    public String okText;
    public String cancelText;
    public boolean indicatorVisible;
    public boolean hexVisible;

    public ColorDialogBuilder(Context context) {
        this.context = context;
    }
}
