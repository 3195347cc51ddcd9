/*
 * Callback through which a picker reports each new colour int and two flags. ColorPreviewListener
 * uses only the colour.
 */
package app.colorpicker;

/**
 * Told by a ColorPickerView about its colour: fromUser is true when a touch changed it.
 */
public interface ColorChangeListener {
    void onColorChanged(int color, boolean fromUser, boolean propagate);
}
