/*
 * Touch listener with two modes chosen by type: 0 resizes a StickerView from its corner handle,
 * and any other type counts taps for a TapTracker, so target must be of the matching class or the
 * cast throws. The resize mode shares the press-then-move fields of the sticker with
 * HandleTouchListener and reads layout params from AddManualActivity.moveObjectView.
 */
package app.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;

import gestures.TapTracker;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public ScaleTouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                // Corner handle: grows or shrinks the selected sticker in both directions.
                StickerView stickerView = (StickerView) this.target;
                if (!stickerView.frozen) {
                    int rawX = (int) motionEvent.getRawX();
                    int rawY = (int) motionEvent.getRawY();
                    // Params come from the shared moveObjectView, which a press on a sticker's
                    // body sets, not from this sticker, so such a press must come first.
                    stickerView.layoutParams = (RelativeLayout.LayoutParams) AddManualActivity.moveObjectView.getLayoutParams();
                    int action = motionEvent.getAction();
                    View view2 = stickerView.self;
                    if (action == 0) {
                        view2.invalidate();
                        stickerView.downX = rawX;
                        stickerView.downY = rawY;
                        stickerView.originalWidth = view2.getWidth();
                        stickerView.originalHeight = view2.getHeight();
                        view2.getLocationOnScreen(new int[2]);
                        RelativeLayout.LayoutParams layoutParams = stickerView.layoutParams;
                        stickerView.savedLeftMargin = layoutParams.leftMargin;
                        stickerView.savedTopMargin = layoutParams.topMargin;
                        stickerView.savedRightMargin = layoutParams.rightMargin;
                        stickerView.savedBottomMargin = layoutParams.bottomMargin;
                    } else if (action == 2) {
                        float degrees = (float) Math.toDegrees(Math.atan2(rawY - stickerView.downY, rawX - stickerView.downX));
                        if (degrees < 0.0f) {
                            degrees += 360.0f;
                        }
                        int deltaX = rawX - stickerView.downX;
                        int deltaY = rawY - stickerView.downY;
                        int deltaYSquared = deltaY * deltaY;
                        double distance = Math.sqrt(deltaX * deltaX + deltaYSquared);
                        int projectedX = (int) (Math.cos(Math.toRadians(degrees - view2.getRotation())) * distance);
                        double projectedDistance = Math.sqrt(projectedX * projectedX + deltaYSquared);
                        // Only the drag's component along the sticker's y axis drives the resize:
                        // with rotation 0, a drag of 30 right and 40 down gives distance 50,
                        // projectedX 30, projectedDistance 50 and projectedY 40.
                        int projectedY = (int) (Math.sin(Math.toRadians(degrees - view2.getRotation())) * projectedDistance);
                        // Both sides grow by twice projectedY while the left and top margins move
                        // back by projectedY, so the sticker grows around its centre; e.g. 200x200
                        // dragged down 40 becomes 280x280 with both margins 40 smaller. Width and
                        // height are each checked against 150 on their own.
                        int growth = projectedY * 2;
                        int newWidth = stickerView.originalWidth + growth;
                        int newHeight = growth + stickerView.originalHeight;
                        if (newWidth > 150) {
                            RelativeLayout.LayoutParams layoutParams2 = stickerView.layoutParams;
                            layoutParams2.width = newWidth;
                            layoutParams2.leftMargin = stickerView.savedLeftMargin - projectedY;
                        }
                        if (newHeight > 150) {
                            RelativeLayout.LayoutParams layoutParams3 = stickerView.layoutParams;
                            layoutParams3.height = newHeight;
                            layoutParams3.topMargin = stickerView.savedTopMargin - projectedY;
                        }
                        view2.setLayoutParams(stickerView.layoutParams);
                        view2.performLongClick();
                    }
                }
                return true;
            default:
                TapTracker tapTracker = (TapTracker) this.target;
                // On ACTION_UP, an up within 0 to 300 ms of the previous one keeps doubleTap true
                // for onTap; a slower gap, or a negative one from a clock change, clears it first.
                // doubleTap and lastTapTime are then set for the next tap.
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - tapTracker.lastTapTime;
                    if (!(elapsed >= 0 && elapsed <= 300)) {
                        tapTracker.doubleTap = false;
                    }
                    tapTracker.onTap();
                    tapTracker.doubleTap = true;
                    tapTracker.lastTapTime = System.currentTimeMillis();
                }
                // Returns false so the event still reaches the view's other handlers.
                return false;
        }
    }
}
