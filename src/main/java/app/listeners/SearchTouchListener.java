package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A touch on the search area hides icon b, shows icon e and focuses an edit text. Mode 0 uses
 * field f and any other mode uses field d.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public final int mode;
    public final androidx.appcompat.widget.x_2 views;

    public SearchTouchListener(androidx.appcompat.widget.x_2 views, int n) {
        this.mode = n;
        this.views = views;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                ((ImageView) this.views.b).setVisibility(View.GONE);
                ((ImageView) this.views.e).setVisibility(View.VISIBLE);
                ((EditText) this.views.f).requestFocus();
                ((EditText) this.views.f).setCursorVisible(true);
                // Returning false leaves the touch unconsumed, so the view still gets its normal
                // handling.
                return false;

            }
        }
        ((ImageView) this.views.b).setVisibility(View.GONE);
        ((ImageView) this.views.e).setVisibility(View.VISIBLE);
        ((EditText) this.views.d).requestFocus();
        ((EditText) this.views.d).setCursorVisible(true);
        return false;
    }
}
