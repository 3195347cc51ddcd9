package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import databinding.AreaSizeBindings;

/**
 * A touch on a size field hides the free-size image, shows the specific-size image and focuses an
 * edit text. Mode 0 uses the width field and any other mode the height field.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public final int mode;
    public final AreaSizeBindings views;

    public SearchTouchListener(AreaSizeBindings views, int n) {
        this.mode = n;
        this.views = views;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                this.views.checkFreeSizeImage.setVisibility(View.GONE);
                this.views.uncheckFreeSizeImage.setVisibility(View.VISIBLE);
                this.views.widthEdit.requestFocus();
                this.views.widthEdit.setCursorVisible(true);
                // Returning false leaves the touch unconsumed, so the view still gets its normal
                // handling.
                return false;

            }
        }
        this.views.checkFreeSizeImage.setVisibility(View.GONE);
        this.views.uncheckFreeSizeImage.setVisibility(View.VISIBLE);
        this.views.heightEdit.requestFocus();
        this.views.heightEdit.setCursorVisible(true);
        return false;
    }
}
