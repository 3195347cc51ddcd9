/*
 * Copies a builder's settings into final fields at construction, so later changes to the builder
 * do not reach an open popup. Only popupWindow stays mutable. toHex formats a colour int as text
 * for the hex label.
 */
package app.colorpicker;

import android.content.Context;
import android.widget.PopupWindow;

import java.util.Locale;

/**
 * One open colour-picker popup: the builder's settings and, once the caller has built it, the
 * popupWindow that shows the picker.
 */
public final class ColorDialogHolder {
    public final Context context;
    public final int initialColor;
    public final boolean enabledBrightness;
    public final boolean enabledAlpha;
    public final String okText;
    public final String cancelText;
    public final boolean indicatorVisible;
    public final boolean hexVisible;
    /**
     * Stays null until the caller assigns the built popup. DispatchClickListener kind 3 dismisses
     * the popup through this field.
     */
    public PopupWindow popupWindow;

    public ColorDialogHolder(ColorDialogBuilder builder) {
        this.context = builder.context;
        this.initialColor = builder.initialColor;
        this.enabledBrightness = builder.enabledBrightness;
        this.enabledAlpha = builder.enabledAlpha;
        this.okText = builder.okText;
        this.cancelText = builder.cancelText;
        this.indicatorVisible = builder.indicatorVisible;
        this.hexVisible = builder.hexVisible;
    }

    /**
     * The colour as alpha, red, green and blue in hex, e.g. 0xFFFF0000 for opaque red.
     */
    public static String toHex(int color) {
        // >>> 24 keeps alpha unsigned in 0 to 255, and the other channels are masked to one byte.
        // For example, 0x80112233 formats as "0x80112233".
        return String.format(Locale.US, "0x%02X%02X%02X%02X", color >>> 24, (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
