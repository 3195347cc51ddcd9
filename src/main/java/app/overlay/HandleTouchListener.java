/*
 * Touch handling for a sticker's body and four edge handles, chosen by type: 0 drags the sticker,
 * 1 and 3 change its width, and 2 and the default change its height. On a press (action 0,
 * ACTION_DOWN) each branch records the pointer, size and margins in the sticker's public fields.
 * On a move (action 2, ACTION_MOVE) it reads them back and rewrites the layout params, so a move
 * is measured against the last press on that sticker. Other actions, such as lifting the finger,
 * change nothing, and a frozen sticker ignores all input. The drag also writes static state in
 * AddManualActivity (moveObjectView, viewCount).
 */
package app.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;

public final class HandleTouchListener implements View.OnTouchListener {
    /**
     * Which part of the sticker this listener serves; any value other than 0 to 3 falls to the
     * top-edge height branch.
     */
    public final int type;
    public final StickerView sticker;

    public HandleTouchListener(StickerView stickerView, int type) {
        this.type = type;
        this.sticker = stickerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the drag branch returns false for a handled event, leaving it to further handlers;
        // a frozen sticker's body returns true, and the handle branches always return true.
        boolean consumed = true;
        StickerView stickerView = this.sticker;
        switch (this.type) {
            case 0:
                // Sticker body: drags it, kept inside the screen.
                if (!stickerView.frozen) {
                    int rawX = (int) motionEvent.getRawX();
                    int rawY = (int) motionEvent.getRawY();
                    // The touched view becomes the shared moveObjectView that the corner handle's
                    // listener later resizes; the cast needs this listener to be set on a
                    // StickerView.
                    AddManualActivity.moveObjectView = (StickerView) view;
                    stickerView.layoutParams = (RelativeLayout.LayoutParams) AddManualActivity.moveObjectView.getLayoutParams();
                    int action = motionEvent.getAction();
                    if (action == 0) {
                        AddManualActivity.viewBinding.moveObjectImage.setVisibility(View.INVISIBLE);
                        // freeSizeSetting is compared as a string: "true" shows the handles,
                        // "false" hides them, and any other value leaves them as they were.
                        if (AddManualActivity.freeSizeSetting.equals("true")) {
                            AddManualActivity.moveObjectView.showHandles();
                        } else if (AddManualActivity.freeSizeSetting.equals("false")) {
                            AddManualActivity.moveObjectView.hideHandles();
                        }
                        stickerView.getimageid();
                        int defaultFlag = StickerView.DEFAULT_FLAG;
                        AddManualActivity.moveObjectView.invalidate();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) AddManualActivity.moveObjectView.getLayoutParams();
                        // Offset between the finger and the sticker's top-left corner, so the
                        // sticker keeps its place under the finger when the drag starts instead of
                        // jumping.
                        stickerView.touchOffsetX = rawX - layoutParams.leftMargin;
                        stickerView.touchOffsetY = rawY - layoutParams.topMargin;
                        // viewCount is zeroed here and raised once per move, so it holds the
                        // number of move events in the current drag.
                        AddManualActivity.viewCount = 0;
                    } else if (action == 2) {
                        AddManualActivity.viewBinding.moveObjectImage.setVisibility(View.INVISIBLE);
                        RelativeLayout parent = (RelativeLayout) stickerView.getParent();
                        // Clamps the new left margin to 0 through screenWidth minus width; e.g.
                        // screenWidth 1080, width 200, rawX 1000 and offset 50 give 950, cut to
                        // 880 so the right edge stays on screen.
                        stickerView.layoutParams.leftMargin = Math.min(Math.max(0, rawX - stickerView.touchOffsetX), AddManualActivity.screenWidth - AddManualActivity.moveObjectView.getWidth());
                        stickerView.layoutParams.topMargin = Math.min(Math.max(0, rawY - stickerView.touchOffsetY), AddManualActivity.screenHeight - AddManualActivity.moveObjectView.getHeight());
                        RelativeLayout.LayoutParams layoutParams2 = stickerView.layoutParams;
                        // Very large negative right and bottom margins keep those margins from
                        // acting on the layout, so the left and top margins alone place the view.
                        layoutParams2.rightMargin = -9999999;
                        layoutParams2.bottomMargin = -9999999;
                        AddManualActivity.moveObjectView.setLayoutParams(layoutParams2);
                        AddManualActivity.viewCount++;
                    }
                    consumed = false;
                }
                return consumed;
            case 1:
                // Horizontal handle: changes the width.
                if (!stickerView.frozen) {
                    int rawX = (int) motionEvent.getRawX();
                    int rawY = (int) motionEvent.getRawY();
                    View view2 = stickerView.self;
                    stickerView.layoutParams = (RelativeLayout.LayoutParams) view2.getLayoutParams();
                    int action = motionEvent.getAction();
                    // Snapshot taken on press; each later move is measured from this press, not
                    // from the previous move.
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
                        // Angle of the drag vector in degrees; negative results get 360 added so
                        // the angle is never negative.
                        float degrees = (float) Math.toDegrees(Math.atan2(rawY - stickerView.downY, rawX - stickerView.downX));
                        if (degrees < 0.0f) {
                            degrees += 360.0f;
                        }
                        int deltaX = rawX - stickerView.downX;
                        int deltaY = rawY - stickerView.downY;
                        int deltaYSquared = deltaY * deltaY;
                        double distance = Math.sqrt(deltaX * deltaX + deltaYSquared);
                        // Drag length times the cosine of the angle relative to the view's
                        // rotation, which is the part of the drag along the sticker's own x axis;
                        // with rotation 0 this is simply deltaX.
                        int projectedX = (int) (Math.cos(Math.toRadians(degrees - view2.getRotation())) * distance);
                        Math.sqrt(projectedX * projectedX + deltaYSquared);
                        Math.sin(Math.toRadians(degrees - view2.getRotation()));
                        // The 150 limit is tested on originalWidth plus twice projectedX, while
                        // the width applied is originalWidth plus projectedX; e.g. width 300
                        // dragged right 40 gives 380, passes, and the width becomes 340, while
                        // width 200 dragged left 30 gives 140 and the width stays unchanged.
                        int newWidth = projectedX * 2 + stickerView.originalWidth;
                        if (newWidth > 150) {
                            stickerView.layoutParams.width = newWidth - projectedX;
                        }
                        view2.setLayoutParams(stickerView.layoutParams);
                        // Fires the sticker's long-click listener on every move.
                        view2.performLongClick();
                    }
                }
                return true;
            case 2:
                // Vertical handle: changes the height.
                if (!stickerView.frozen) {
                    int rawX = (int) motionEvent.getRawX();
                    int rawY = (int) motionEvent.getRawY();
                    View view3 = stickerView.self;
                    stickerView.layoutParams = (RelativeLayout.LayoutParams) view3.getLayoutParams();
                    int action = motionEvent.getAction();
                    if (action == 0) {
                        view3.invalidate();
                        stickerView.downX = rawX;
                        stickerView.downY = rawY;
                        stickerView.originalWidth = view3.getWidth();
                        stickerView.originalHeight = view3.getHeight();
                        view3.getLocationOnScreen(new int[2]);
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
                        int projectedX = (int) (Math.cos(Math.toRadians(degrees - view3.getRotation())) * distance);
                        double projectedDistance = Math.sqrt(projectedX * projectedX + deltaYSquared);
                        // Component of the drag along the sticker's own y axis; with rotation 0,
                        // projectedX equals deltaX, projectedDistance equals the drag length, and
                        // this equals deltaY.
                        int projectedY = (int) (Math.sin(Math.toRadians(degrees - view3.getRotation())) * projectedDistance);
                        // Same doubled-value test as the width branch: height 300 dragged down 50
                        // gives 400, which passes, and a new height of 350.
                        int newHeight = projectedY * 2 + stickerView.originalHeight;
                        if (newHeight > 150) {
                            stickerView.layoutParams.height = newHeight - projectedY;
                        }
                        view3.setLayoutParams(stickerView.layoutParams);
                        view3.performLongClick();
                    }
                }
                return true;
            case 3:
                // Opposite horizontal handle: changes the width from the left edge.
                if (!stickerView.frozen) {
                    // Coordinates are negated so that dragging left or up gives positive deltas,
                    // and the width then grows toward the left.
                    int rawX = -((int) motionEvent.getRawX());
                    int rawY = -((int) motionEvent.getRawY());
                    View view4 = stickerView.self;
                    stickerView.layoutParams = (RelativeLayout.LayoutParams) view4.getLayoutParams();
                    int action = motionEvent.getAction();
                    if (action == 0) {
                        view4.invalidate();
                        stickerView.downX = rawX;
                        stickerView.downY = rawY;
                        stickerView.originalWidth = view4.getWidth();
                        stickerView.originalHeight = view4.getHeight();
                        view4.getLocationOnScreen(new int[2]);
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
                        int projectedX = (int) (Math.cos(Math.toRadians(degrees - view4.getRotation())) * distance);
                        Math.sqrt(projectedX * projectedX + deltaYSquared);
                        Math.sin(Math.toRadians(degrees - view4.getRotation()));
                        int newWidth = projectedX * 2 + stickerView.originalWidth;
                        if (newWidth > 150) {
                            RelativeLayout.LayoutParams layoutParams2 = stickerView.layoutParams;
                            layoutParams2.width = newWidth - projectedX;
                            // Moving the left margin by the same amount the width grew keeps the
                            // right edge in place; e.g. press at x 500 and move to 460: stored
                            // values are -500 and -460 and deltaX is 40, so with rotation 0 the
                            // width grows by 40 and leftMargin drops by 40.
                            layoutParams2.leftMargin = stickerView.savedLeftMargin - projectedX;
                            layoutParams2.rightMargin = stickerView.savedRightMargin;
                        }
                        view4.setLayoutParams(stickerView.layoutParams);
                        view4.performLongClick();
                    }
                }
                return true;
            // Reached by type 4 and by any other type not listed above.
            default:
                // Opposite vertical handle: changes the height from the top edge.
                if (!stickerView.frozen) {
                    int rawX = -((int) motionEvent.getRawX());
                    int rawY = -((int) motionEvent.getRawY());
                    View view5 = stickerView.self;
                    stickerView.layoutParams = (RelativeLayout.LayoutParams) view5.getLayoutParams();
                    int action = motionEvent.getAction();
                    if (action == 0) {
                        view5.invalidate();
                        stickerView.downX = rawX;
                        stickerView.downY = rawY;
                        stickerView.originalWidth = view5.getWidth();
                        stickerView.originalHeight = view5.getHeight();
                        view5.getLocationOnScreen(new int[2]);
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
                        int projectedX = (int) (Math.cos(Math.toRadians(degrees - view5.getRotation())) * distance);
                        double projectedDistance = Math.sqrt(projectedX * projectedX + deltaYSquared);
                        int projectedY = (int) (Math.sin(Math.toRadians(degrees - view5.getRotation())) * projectedDistance);
                        int newHeight = projectedY * 2 + stickerView.originalHeight;
                        if (newHeight > 150) {
                            RelativeLayout.LayoutParams layoutParams2 = stickerView.layoutParams;
                            layoutParams2.height = newHeight - projectedY;
                            // The top margin moves up by the height gained, keeping the bottom
                            // edge in place.
                            layoutParams2.topMargin = stickerView.savedTopMargin - projectedY;
                            layoutParams2.bottomMargin = stickerView.savedBottomMargin;
                        }
                        view5.setLayoutParams(stickerView.layoutParams);
                        view5.performLongClick();
                    }
                }
                return true;
        }
    }
}
