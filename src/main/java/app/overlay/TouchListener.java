/*
 * Turns each finger that lands on the overlay into a stored area with a random opaque colour,
 * written to the shared pixel store held on FloatingView. On every down event it reads the pixel
 * and manual stores, stops at a combined cap, saves the view type setting, and then stores the
 * touch point as visible or gone. Two rules pick that state: with no selectedValue the stored
 * total is compared with maximumOverlay; otherwise a cached visible count in selectedValueIndex is
 * compared, then recounted over both stores and saved after each visible insert. All working
 * values live in fields of the FloatingView instance, so that instance, its stores and its editors
 * must be set up before any touch arrives.
 */
package app.overlay;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

import java.util.Random;

/** Adds a new area at each touched point, either as the first finger or as another one. */
public final class TouchListener implements View.OnTouchListener {
    /**
     * Only 0 selects the first branch. Any other value takes the default branch, which also sets
     * scanRunning when the first finger goes down.
     */
    public final int type;
    /**
     * Supplies the stores, editors and limits. Its fields such as areaRecords, pixelIndex and
     * maximumOverlayLimit are overwritten on each down event, so after a touch they hold that
     * touch's values.
     */
    public final FloatingView floatingView;

    /**
     * Nothing is checked here; a null floatingView only fails on the first down event, when its
     * fields are first read.
     */
    public TouchListener(FloatingView floatingView, int type) {
        this.type = type;
        this.floatingView = floatingView;
    }

    /**
     * Every path returns true, so the event is always consumed, including moves and lifts that add
     * nothing. Each finger that goes down adds at most one area to the pixel store. Manual areas
     * are only counted here and are never added.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The two branches differ only in ACTION_DOWN, where the default branch sets scanRunning
        // and draws the colour before saving the view type; that order does not change what is
        // stored.
        switch (this.type) {
            case 0:
                // getActionMasked drops the pointer index bits, so a second, third or later finger
                // all arrive as ACTION_POINTER_DOWN, while moves, lifts and cancels fall to the
                // default case.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Both stores are read before the insert, so the total leaves out the new
                        // area. With 49 stored, one more is added and the next touch stops at the
                        // cap of 50.
                        this.floatingView.areaRecords = FloatingView.areaStore.getPixels();
                        // The manual records are only read for their count; this listener never
                        // changes a manual record.
                        this.floatingView.manualAreaRecords = this.floatingView.manualAreaStore.getManualViews();
                        // The field named maximumOverlayLimit ends up holding a count, not a
                        // limit: 30 pixel records and 12 manual records give 42, and that same 42
                        // is the value compared with maximumOverlay below.
                        this.floatingView.maximumOverlayLimit = this.floatingView.areaRecords.size() + this.floatingView.manualAreaRecords.size();
                        // No more than 50 areas in total
                        if (this.floatingView.maximumOverlayLimit >= 50) {
                            // Returning here skips the settings write and the insert, so at the
                            // cap a touch leaves both stores and all settings as they were.
                            return true;
                        }
                        // getActionIndex picks the finger that just went down, not the first one.
                        // Coordinates are cut to whole pixels and stored as decimal strings.
                        this.floatingView.pixelIndex = (int) event.getX(event.getActionIndex());
                        // x goes into pixelIndex and y into manualIndex; a touch at 120.7, 340.2
                        // stores "120" and "340", since the cast truncates toward zero.
                        this.floatingView.manualIndex = (int) event.getY(event.getActionIndex());
                        // commit writes synchronously, so the view type is saved before the area
                        // is inserted.
                        this.floatingView.areaEditor.putString("selectviewtypeshard", "0");
                        // This is written before the visibility decision, so it is saved even when
                        // the new area ends up gone.
                        this.floatingView.areaEditor.commit();
                        // nextInt(256) yields 0 to 255 inclusive, the full range of one colour
                        // channel, so Color.argb always gets in-range values.
                        Random rand = new Random();
                        int n = rand.nextInt(256);
                        int m = rand.nextInt(256);
                        int k = rand.nextInt(256);
                        // Alpha 255 keeps the area opaque. An opaque colour has its top bit set,
                        // so its string is negative. For example, argb(255, 0, 0, 0) is 0xFF000000
                        // and is stored as "-16777216", which Integer.parseInt reads back
                        // unchanged.
                        int randomColor = Color.argb(255, n, m, k);
                        // When selectedValue is null, the limit is checked against all stored
                        // areas, visible or gone, and the saved visible count is not changed.
                        if (this.floatingView.selectedValue == null) {
                            // Past the limit the area is still stored, but with a gone state. A
                            // state is the word, a space, and the same timestamp that is passed as
                            // the last argument.
                            if (this.floatingView.maximumOverlayLimit >= this.floatingView.maximumOverlay) {
                                // The total from before the insert is used with >=, so with
                                // maximumOverlay 3 and 3 areas already stored the fourth is gone,
                                // while with 2 stored the third is still visible.
                                String timestamp = String.valueOf(System.currentTimeMillis());
                                FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor), "gone " + timestamp, timestamp);
                                return true;
                            }
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            // On this path selectedValueIndex and the saved visible count stay as
                            // they were, even though a visible area was just added.
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor), "visible " + timestamp, timestamp);
                            return true;
                        }
                        // Otherwise the cached visible count decides. For example, with
                        // maximumOverlay 5 and 4 visible, the new area is visible and the recount
                        // gives 5, so the next touch stores a gone area.
                        if (this.floatingView.selectedValueIndex < this.floatingView.maximumOverlay) {
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor), "visible " + timestamp, timestamp);
                            // Recount the visible areas
                            this.floatingView.selectedValueIndex = 0;
                            // The store is read again after the insert, so the new area is
                            // counted. A state that contains "visible" counts in either store,
                            // whatever else it holds.
                            int slm = 0;
                            // getPixels is called in the loop condition and again in the body on
                            // every pass, so the tally matches the store only if nothing changes
                            // the store while the loop runs.
                            while (slm < FloatingView.areaStore.getPixels().size()) {
                                if (FloatingView.areaStore.getPixels().get(slm).state.contains("visible")) {
                                    this.floatingView.selectedValueIndex = this.floatingView.selectedValueIndex + 1;
                                }
                                slm++;
                            }
                            // The manual tally adds to the pixel tally: 3 visible pixel areas and
                            // 2 visible manual ones give 5, which replaces the cached value rather
                            // than adding to it.
                            int slm2 = 0;
                            // Visible manual areas use up room under maximumOverlay here, even
                            // though this listener never adds one.
                            while (slm2 < this.floatingView.manualAreaStore.getManualViews().size()) {
                                if (this.floatingView.manualAreaStore.getManualViews().get(slm2).state.contains("visible")) {
                                    this.floatingView.selectedValueIndex = this.floatingView.selectedValueIndex + 1;
                                }
                                slm2++;
                            }
                            // The recounted total is saved as a decimal string, and commit writes
                            // it before the event returns.
                            this.floatingView.settingsEditor.putString("selectedvalueshard", "" + this.floatingView.selectedValueIndex);
                            this.floatingView.settingsEditor.commit();
                        } else {
                            // Once the cached count has reached maximumOverlay, the area is stored
                            // as gone and no recount or save happens, so selectedValueIndex keeps
                            // its value; with maximumOverlay 5 and a count of 5, each later touch
                            // on this path stores a gone area.
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor), "gone " + timestamp, timestamp);
                        }
                        return true;
                    // For the first finger the rules are the same, but the point comes from
                    // pointer index 0.
                    case MotionEvent.ACTION_DOWN:
                        this.floatingView.areaRecords = FloatingView.areaStore.getPixels();
                        this.floatingView.manualAreaRecords = this.floatingView.manualAreaStore.getManualViews();
                        this.floatingView.maximumOverlayLimit = this.floatingView.areaRecords.size() + this.floatingView.manualAreaRecords.size();
                        if (this.floatingView.maximumOverlayLimit >= 50) {
                            return true;
                        }
                        // An ACTION_DOWN event carries only the finger that started the gesture,
                        // so index 0 is the point that was touched.
                        this.floatingView.pixelIndex = (int) event.getX(0);
                        this.floatingView.manualIndex = (int) event.getY(0);
                        this.floatingView.areaEditor.putString("selectviewtypeshard", "0");
                        this.floatingView.areaEditor.commit();
                        Random rand2 = new Random();
                        int n2 = rand2.nextInt(256);
                        int m2 = rand2.nextInt(256);
                        int k2 = rand2.nextInt(256);
                        // The same argb call as above, so this colour is also opaque and its
                        // string form is negative.
                        int randomColor2 = Color.argb(255, n2, m2, k2);
                        if (this.floatingView.selectedValue == null) {
                            if (this.floatingView.maximumOverlayLimit >= this.floatingView.maximumOverlay) {
                                String timestamp2 = String.valueOf(System.currentTimeMillis());
                                FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor2), "gone " + timestamp2, timestamp2);
                                return true;
                            }
                            String timestamp2 = String.valueOf(System.currentTimeMillis());
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor2), "visible " + timestamp2, timestamp2);
                            return true;
                        }
                        // Unlike the pointer case, this path returns right after the save instead
                        // of reaching a shared return; what is stored is the same.
                        if (this.floatingView.selectedValueIndex < this.floatingView.maximumOverlay) {
                            String timestamp2 = String.valueOf(System.currentTimeMillis());
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor2), "visible " + timestamp2, timestamp2);
                            this.floatingView.selectedValueIndex = 0;
                            int slm3 = 0;
                            while (slm3 < FloatingView.areaStore.getPixels().size()) {
                                if (FloatingView.areaStore.getPixels().get(slm3).state.contains("visible")) {
                                    this.floatingView.selectedValueIndex = this.floatingView.selectedValueIndex + 1;
                                }
                                slm3++;
                            }
                            int slm4 = 0;
                            while (slm4 < this.floatingView.manualAreaStore.getManualViews().size()) {
                                if (this.floatingView.manualAreaStore.getManualViews().get(slm4).state.contains("visible")) {
                                    this.floatingView.selectedValueIndex = this.floatingView.selectedValueIndex + 1;
                                }
                                slm4++;
                            }
                            this.floatingView.settingsEditor.putString("selectedvalueshard", "" + this.floatingView.selectedValueIndex);
                            this.floatingView.settingsEditor.commit();
                            return true;
                        }
                        // Reached only when selectedValue is set and the cached visible count is
                        // already at or above maximumOverlay.
                        String timestamp2 = String.valueOf(System.currentTimeMillis());
                        FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor2), "gone " + timestamp2, timestamp2);
                        return true;
                    default:
                        return true;
                }
            // Any type other than 0 follows the same rules as the first branch.
            default:
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // This pointer-down case matches the one in case 0 step for step and
                        // leaves scanRunning alone, so in this branch only the first finger marks
                        // a scan as running.
                        this.floatingView.areaRecords = FloatingView.areaStore.getPixels();
                        this.floatingView.manualAreaRecords = this.floatingView.manualAreaStore.getManualViews();
                        this.floatingView.maximumOverlayLimit = this.floatingView.areaRecords.size() + this.floatingView.manualAreaRecords.size();
                        if (this.floatingView.maximumOverlayLimit >= 50) {
                            return true;
                        }
                        this.floatingView.pixelIndex = (int) event.getX(event.getActionIndex());
                        this.floatingView.manualIndex = (int) event.getY(event.getActionIndex());
                        this.floatingView.areaEditor.putString("selectviewtypeshard", "0");
                        this.floatingView.areaEditor.commit();
                        Random rand3 = new Random();
                        int n3 = rand3.nextInt(256);
                        int m3 = rand3.nextInt(256);
                        int k3 = rand3.nextInt(256);
                        int randomColor3 = Color.argb(255, n3, m3, k3);
                        if (this.floatingView.selectedValue == null) {
                            if (this.floatingView.maximumOverlayLimit >= this.floatingView.maximumOverlay) {
                                String timestamp3 = String.valueOf(System.currentTimeMillis());
                                FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor3), "gone " + timestamp3, timestamp3);
                                return true;
                            }
                            String timestamp3 = String.valueOf(System.currentTimeMillis());
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor3), "visible " + timestamp3, timestamp3);
                            return true;
                        }
                        if (this.floatingView.selectedValueIndex < this.floatingView.maximumOverlay) {
                            String timestamp3 = String.valueOf(System.currentTimeMillis());
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor3), "visible " + timestamp3, timestamp3);
                            this.floatingView.selectedValueIndex = 0;
                            int slm5 = 0;
                            while (slm5 < FloatingView.areaStore.getPixels().size()) {
                                if (FloatingView.areaStore.getPixels().get(slm5).state.contains("visible")) {
                                    this.floatingView.selectedValueIndex = this.floatingView.selectedValueIndex + 1;
                                }
                                slm5++;
                            }
                            int slm6 = 0;
                            while (slm6 < this.floatingView.manualAreaStore.getManualViews().size()) {
                                if (this.floatingView.manualAreaStore.getManualViews().get(slm6).state.contains("visible")) {
                                    this.floatingView.selectedValueIndex = this.floatingView.selectedValueIndex + 1;
                                }
                                slm6++;
                            }
                            this.floatingView.settingsEditor.putString("selectedvalueshard", "" + this.floatingView.selectedValueIndex);
                            this.floatingView.settingsEditor.commit();
                        } else {
                            String timestamp3 = String.valueOf(System.currentTimeMillis());
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor3), "gone " + timestamp3, timestamp3);
                        }
                        return true;
                    case MotionEvent.ACTION_DOWN:
                        // This is set before the cap check, so a scan is marked running even when
                        // no area is added.
                        FloatingView.scanRunning = true;
                        this.floatingView.areaRecords = FloatingView.areaStore.getPixels();
                        this.floatingView.manualAreaRecords = this.floatingView.manualAreaStore.getManualViews();
                        this.floatingView.maximumOverlayLimit = this.floatingView.areaRecords.size() + this.floatingView.manualAreaRecords.size();
                        if (this.floatingView.maximumOverlayLimit >= 50) {
                            return true;
                        }
                        // The point is taken after the cap check, so at the cap pixelIndex and
                        // manualIndex keep the values from the previous touch.
                        this.floatingView.pixelIndex = (int) event.getX(0);
                        this.floatingView.manualIndex = (int) event.getY(0);
                        // Here the colour is drawn before the view type is saved, the reverse of
                        // the other three down cases; both finish before the insert, so the record
                        // is the same.
                        Random rand4 = new Random();
                        int n4 = rand4.nextInt(256);
                        int m4 = rand4.nextInt(256);
                        int k4 = rand4.nextInt(256);
                        int randomColor4 = Color.argb(255, n4, m4, k4);
                        this.floatingView.areaEditor.putString("selectviewtypeshard", "0");
                        this.floatingView.areaEditor.commit();
                        if (this.floatingView.selectedValue == null) {
                            if (this.floatingView.maximumOverlayLimit >= this.floatingView.maximumOverlay) {
                                String timestamp4 = String.valueOf(System.currentTimeMillis());
                                FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor4), "gone " + timestamp4, timestamp4);
                                return true;
                            }
                            String timestamp4 = String.valueOf(System.currentTimeMillis());
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor4), "visible " + timestamp4, timestamp4);
                            return true;
                        }
                        if (this.floatingView.selectedValueIndex < this.floatingView.maximumOverlay) {
                            String timestamp4 = String.valueOf(System.currentTimeMillis());
                            FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor4), "visible " + timestamp4, timestamp4);
                            // This recount is the same loop as in the other three down cases; a
                            // change to how visible areas are counted has to be made in all four,
                            // or the saved count will depend on which case ran.
                            this.floatingView.selectedValueIndex = 0;
                            int slm7 = 0;
                            while (slm7 < FloatingView.areaStore.getPixels().size()) {
                                if (FloatingView.areaStore.getPixels().get(slm7).state.contains("visible")) {
                                    this.floatingView.selectedValueIndex = this.floatingView.selectedValueIndex + 1;
                                }
                                slm7++;
                            }
                            int slm8 = 0;
                            while (slm8 < this.floatingView.manualAreaStore.getManualViews().size()) {
                                if (this.floatingView.manualAreaStore.getManualViews().get(slm8).state.contains("visible")) {
                                    this.floatingView.selectedValueIndex = this.floatingView.selectedValueIndex + 1;
                                }
                                slm8++;
                            }
                            // The count is saved as plain decimal text, such as "5" for five
                            // visible areas across both stores.
                            this.floatingView.settingsEditor.putString("selectedvalueshard", "" + this.floatingView.selectedValueIndex);
                            this.floatingView.settingsEditor.commit();
                            return true;
                        }
                        String timestamp4 = String.valueOf(System.currentTimeMillis());
                        FloatingView.areaStore.insertPixel(String.valueOf(this.floatingView.pixelIndex), String.valueOf(this.floatingView.manualIndex), String.valueOf(randomColor4), "gone " + timestamp4, timestamp4);
                        return true;
                    // Moves, lifts and cancels in this branch add no area and change no field,
                    // scanRunning included.
                    default:
                        return true;
                }
        }
    }
}
