/*
 * Rebuilds FloatingView's per-area data from the area store. It detaches the scan view and empties
 * five parallel lists, then refills them record by record so that index i in each list describes
 * the same stored area. It sizes the image and layout-parameter arrays to match, then schedules a
 * DelayedAction 100 ms later with itself as argument. Both type branches run the same steps and
 * differ only in the action code passed, 16 or 17.
 */
package app.overlay;

import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

import actions.DelayedAction;

/** Removes the scan view and reloads the stored areas before they are drawn again. */
public final class ViewRefresher implements Runnable {
    public final int type;
    public final FloatingView floatingView;

    public ViewRefresher(FloatingView floatingView, int type) {
        this.type = type;
        this.floatingView = floatingView;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                if (FloatingView.scanWindowManager != null) {
                    FloatingView.scanWindowManager.removeView(FloatingView.scanView);
                    // Clearing the static reference makes this block a no-op on later runs until
                    // something sets it again, so the view is not removed twice.
                    FloatingView.scanWindowManager = null;
                }
                this.floatingView.xPositions.clear();
                this.floatingView.yPositions.clear();
                this.floatingView.pixelColors.clear();
                this.floatingView.areaBounds.clear();
                this.floatingView.areaTargets.clear();
                // The store's list replaces any earlier snapshot held in areaRecords.
                this.floatingView.areaRecords = FloatingView.areaStore.getPixels();
                if (this.floatingView.areaRecords.size() > 0) {
                    int locp = 0;
                    while (locp < this.floatingView.areaRecords.size()) {
                        // x positions are parsed from each record's id field. Integer.parseInt
                        // throws NumberFormatException for a non-numeric id, y or color, which
                        // leaves the lists partly filled and propagates out of run.
                        this.floatingView.xPositions.add(Integer.parseInt(this.floatingView.areaRecords.get(locp).id));
                        this.floatingView.yPositions.add(Integer.parseInt(this.floatingView.areaRecords.get(locp).y));
                        this.floatingView.pixelColors.add(Integer.parseInt(this.floatingView.areaRecords.get(locp).color));
                        this.floatingView.areaBounds.add(this.floatingView.areaRecords.get(locp).state);
                        this.floatingView.areaTargets.add(this.floatingView.areaRecords.get(locp).uniqueId);
                        locp = locp + 1;
                    }
                }
                // Both arrays are sized after the loop, so their length equals the number of
                // records. With no stored areas they are zero-length.
                FloatingView.pixelImages = new ImageView[this.floatingView.xPositions.size()];
                this.floatingView.pixelParams = new WindowManager.LayoutParams[this.floatingView.xPositions.size()];
                // new Handler() binds to the calling thread's looper, so the follow-up action runs
                // on that thread after 100 ms rather than inside this call.
                new Handler().postDelayed(new DelayedAction(16, this), 100L);
                return;
            default:
                if (FloatingView.scanWindowManager != null) {
                    FloatingView.scanWindowManager.removeView(FloatingView.scanView);
                    FloatingView.scanWindowManager = null;
                }
                this.floatingView.xPositions.clear();
                this.floatingView.yPositions.clear();
                this.floatingView.pixelColors.clear();
                this.floatingView.areaBounds.clear();
                this.floatingView.areaTargets.clear();
                this.floatingView.areaRecords = FloatingView.areaStore.getPixels();
                if (this.floatingView.areaRecords.size() > 0) {
                    int locp2 = 0;
                    while (locp2 < this.floatingView.areaRecords.size()) {
                        this.floatingView.xPositions.add(Integer.parseInt(this.floatingView.areaRecords.get(locp2).id));
                        this.floatingView.yPositions.add(Integer.parseInt(this.floatingView.areaRecords.get(locp2).y));
                        this.floatingView.pixelColors.add(Integer.parseInt(this.floatingView.areaRecords.get(locp2).color));
                        this.floatingView.areaBounds.add(this.floatingView.areaRecords.get(locp2).state);
                        this.floatingView.areaTargets.add(this.floatingView.areaRecords.get(locp2).uniqueId);
                        locp2 = locp2 + 1;
                    }
                }
                FloatingView.pixelImages = new ImageView[this.floatingView.xPositions.size()];
                this.floatingView.pixelParams = new WindowManager.LayoutParams[this.floatingView.xPositions.size()];
                // Same steps as the first branch apart from action code 17.
                new Handler().postDelayed(new DelayedAction(17, this), 100L);
                return;
        }
    }
}
