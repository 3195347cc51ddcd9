/*
 * Takes the same three arguments as ColorChangeListener, for the receiver of forwarded changes.
 */
package app.colorpicker;

/**
 * Receives every colour change that a forwarding ColorCallbackDispatcher passes on.
 */
public interface ColorChangeTarget {
    void apply(int color, boolean fromUser, boolean propagate);
}
