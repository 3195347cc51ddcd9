/*
 * Ignores NumberPicker scroll state changes; its only callback has an empty body.
 */
package app.listeners;

import android.widget.NumberPicker;

public final class ScrollStateListener implements NumberPicker.OnScrollListener {

    @Override
    public final void onScrollStateChange(NumberPicker numberPicker, int i) {

    }

}
