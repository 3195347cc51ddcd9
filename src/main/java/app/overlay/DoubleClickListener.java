/*
 * Callback a detector calls with the clicked view when a double click happens.
 */
package app.overlay;

import android.view.View;

public interface DoubleClickListener {
    void onDoubleClick(View view);
}
