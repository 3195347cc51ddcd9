/*
 * Click listener that reports a double click to the context, which must implement
 * DoubleClickListener or the constructor's cast throws ClassCastException.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import actions.DelayedAction;

public final class DoubleTapDetector implements View.OnClickListener {
    public boolean waiting;
    public final DoubleClickListener listener;
    public int clickCount;

    public DoubleTapDetector(Context context) {
        this.waiting = false;
        this.clickCount = 0;
        this.listener = (DoubleClickListener) context;
    }

    @Override
    public final void onClick(View view) {
        // A second click while waiting counts as a double click.
        if (this.waiting && this.clickCount == 1) {
            this.listener.onDoubleClick(view);
        }
        this.clickCount++;
        if (!this.waiting) {
            this.waiting = true;
            // Only the click that sets waiting starts the thread; later clicks only raise
            // clickCount, so a third click while waiting never fires the callback.
            new Thread(new DelayedAction(15, this)).start();
        }
    }
}
