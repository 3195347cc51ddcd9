/*
 * Creates and restores translucent overlay rectangles shown above other apps, with mode choosing
 * the path. Mode 0 builds one new view at the screen position of AddManualActivity.moveObjectView,
 * stores it as an area record whose state is "visible <timestamp>" or "gone <timestamp>", and
 * attaches it to the WindowManager only when the limits allow. Any other mode reads every stored
 * area back into parallel lists on the overlay object and attaches each record marked visible.
 * Both paths share the static fields of ManualFloatingView: the current view, its layout params,
 * the window manager and the manualViews list, which every attached view joins.
 */
package app.overlay;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;

import java.util.Random;

public final class OverlayUpdater implements Runnable {
    /**
     * 0 adds one new area; any other value reloads and shows the stored areas.
     */
    public final int mode;
    /**
     * Supplies the application context, the two record stores, the preference editors and the
     * lists that run reads and writes.
     */
    public final ManualFloatingView overlay;

    public OverlayUpdater(ManualFloatingView overlay, int mode) {
        this.mode = mode;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ManualFloatingView manual = this.overlay;
        switch (mode) {
            case 0:
                // commit writes the preference synchronously, so the value is saved before the
                // overlay is built.
                manual.areaEditor.putString("selectviewtypeshard", "0");
                manual.areaEditor.commit();

                ManualFloatingView.manualView = new View(manual.getApplicationContext());
                ManualFloatingView.manualLayoutParams = new WindowManager.LayoutParams();

                ManualFloatingView.overlayWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                // This inflated layout replaces the plain View created just above and becomes the
                // view that is stored, listed and possibly attached.
                ManualFloatingView.manualView = LayoutInflater.from(manual.getApplicationContext()).inflate(R.layout.manualview_layout, null);
                ImageView manualImage = (ImageView) ManualFloatingView.manualView.findViewById(R.id.manualviewimg);
                ManualFloatingView.manualLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, //width
                        WindowManager.LayoutParams.WRAP_CONTENT, //height
                        ManualFloatingView.overlayWindowType, //showon all window
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, //not focusable, laid out in screen coordinates
                        PixelFormat.TRANSLUCENT
                );
                // With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner, so
                // the on-screen coordinates read below can be used unchanged.
                ManualFloatingView.manualLayoutParams.gravity = Gravity.TOP | Gravity.LEFT; //initial position

                int[] LOCATION = new int[2];
                // Fills LOCATION with the screen x and y of the view's top-left corner.
                AddManualActivity.moveObjectView.getLocationOnScreen(LOCATION);

                ManualFloatingView.manualLayoutParams.x = LOCATION[0]; //x-position on screen
                ManualFloatingView.manualLayoutParams.y = LOCATION[1]; //y-position on screen

                // freeSize is a string flag: "true" copies the moveObjectView size, "false" uses
                // the fixed manual size, and any other value leaves width and height at
                // WRAP_CONTENT.
                if (ManualFloatingView.freeSize.equals("true")) {
                    ManualFloatingView.manualLayoutParams.width = AddManualActivity.moveObjectView.getWidth();
                    ManualFloatingView.manualLayoutParams.height = AddManualActivity.moveObjectView.getHeight();
                } else if (ManualFloatingView.freeSize.equals("false")) {
                    ManualFloatingView.manualLayoutParams.width = ManualFloatingView.manualWidth;
                    ManualFloatingView.manualLayoutParams.height = ManualFloatingView.manualHeight;
                }

                // A record's state is a status word, a space and a timestamp; the same timestamp
                // is also passed as the last argument, and the reload path shows a record only
                // when the two match.
                String gone = "gone ";

                Random ran = new Random();
                // Fully opaque random colour; the signed int is stored as text, e.g. argb(255, 0,
                // 0, 0) is 0xFF000000, stored as "-16777216" and read back by Integer.parseInt in
                // the reload path.
                int color = Color.argb(255, ran.nextInt(256), ran.nextInt(256), ran.nextInt(256));


                ManualFloatingView.manualView.setBackgroundColor(color);
                // View alpha 0.40 makes the opaque colour 40% opaque on screen.
                ManualFloatingView.manualView.setAlpha(0.40f);
                // The view joins manualViews on every mode-0 run, even on the paths below that
                // never attach it.
                ManualFloatingView.manualViews.add(ManualFloatingView.manualView);

                manual.manualTargets.clear();
                manual.manualAreaRecords.clear();
                manual.manualTargets = manual.areaStore.getManualViews();
                manual.manualAreaRecords = manual.manualAreaStore.getPixels();

                // The sum of both stores' records is the total count of areas; at 50 or more
                // nothing is stored or attached.
                if ((manual.manualTargets.size() + manual.manualAreaRecords.size()) < 50) {
                    // With selectedValue set, the limit is checked against selectedValueIndex;
                    // without it, against the total record count.
                    if (manual.selectedValue != null) {
                        // Once the index has reached maximumOverlay, the area is saved as "gone"
                        // and the view is not attached.
                        if (manual.selectedValueIndex >= manual.maximumOverlay) {
                            if (ManualFloatingView.freeSize.equals("true")) {
                                String timestamp = String.valueOf(System.currentTimeMillis());
                                manual.areaStore.insertManualView(String.valueOf(LOCATION[0]), String.valueOf(LOCATION[1]), String.valueOf(color), String.valueOf(AddManualActivity.moveObjectView.getWidth()), String.valueOf(AddManualActivity.moveObjectView.getHeight()), gone.concat(timestamp), timestamp);
                            } else if (ManualFloatingView.freeSize.equals("false")) {
                                String timestamp = String.valueOf(System.currentTimeMillis());
                                manual.areaStore.insertManualView(String.valueOf(LOCATION[0]), String.valueOf(LOCATION[1]), String.valueOf(color), String.valueOf(ManualFloatingView.manualWidth), String.valueOf(ManualFloatingView.manualHeight), gone.concat(timestamp), timestamp);
                            }
                        } else if (manual.selectedValueIndex < manual.maximumOverlay) {

                            // Below the limit the new record is saved as visible and the index is
                            // recounted from the stores.
                            String align = "visible ";
                            if (ManualFloatingView.freeSize.equals("true")) {
                                String timestamp = String.valueOf(System.currentTimeMillis());
                                manual.areaStore.insertManualView(String.valueOf(LOCATION[0]), String.valueOf(LOCATION[1]), String.valueOf(color), String.valueOf(AddManualActivity.moveObjectView.getWidth()), String.valueOf(AddManualActivity.moveObjectView.getHeight()), align.concat(timestamp), timestamp);

                                // Recount after the insert, so the new record is included: e.g.
                                // two visible manual views plus one visible pixel record give 3.
                                manual.selectedValueIndex = 0;

                                for (int i = 0; i < manual.areaStore.getManualViews().size(); i++) {
                                    // Any state containing "visible" counts; "gone" records do
                                    // not.
                                    if (!manual.areaStore.getManualViews().get(i).state.contains("visible")) {

                                    } else {
                                        manual.selectedValueIndex++;
                                    }
                                }

                                for (int i = 0; i < manual.manualAreaStore.getPixels().size(); i++) {
                                    if (!manual.manualAreaStore.getPixels().get(i).state.contains("visible")) {

                                    } else {
                                        manual.selectedValueIndex++;
                                    }
                                }

                                // The recount is saved as text, e.g. "3", so it survives restarts.
                                manual.settingsEditor.putString("selectedvalueshard", manual.selectedValueIndex + "");
                                manual.settingsEditor.commit();
                            } else if (ManualFloatingView.freeSize.equals("false")) {
                                // Same as the free-size branch, but the stored size is the fixed
                                // manual width and height.
                                String timestamp = String.valueOf(System.currentTimeMillis());
                                manual.areaStore.insertManualView(String.valueOf(LOCATION[0]), String.valueOf(LOCATION[1]), String.valueOf(color), String.valueOf(ManualFloatingView.manualWidth), String.valueOf(ManualFloatingView.manualHeight), align.concat(timestamp), timestamp);

                                manual.selectedValueIndex = 0;
                                for (int i = 0; i < manual.areaStore.getManualViews().size(); i++) {
                                    if (!manual.areaStore.getManualViews().get(i).state.contains("visible")) {

                                    } else {
                                        manual.selectedValueIndex++;
                                    }
                                }

                                for (int i = 0; i < manual.manualAreaStore.getPixels().size(); i++) {
                                    if (!manual.manualAreaStore.getPixels().get(i).state.contains("visible")) {

                                    } else {
                                        manual.selectedValueIndex++;
                                    }
                                }

                                manual.settingsEditor.putString("selectedvalueshard", manual.selectedValueIndex + "");
                                manual.settingsEditor.commit();
                            }
                            // Both free-size and fixed-size visible records reach this attach
                            // step.
                            ManualFloatingView.manualLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            ManualFloatingView.manualWindowManager = (WindowManager) manual.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                            // Adding a TYPE_APPLICATION_OVERLAY window needs the
                            // draw-over-other-apps permission; without it addView throws.
                            ManualFloatingView.manualWindowManager.addView(ManualFloatingView.manualView, ManualFloatingView.manualLayoutParams);
                        }
                    } else {
                        // Here the stored size always comes from moveObjectView, even when
                        // freeSize is "false", while the attached window uses the params set
                        // above.
                        if ((manual.manualTargets.size() + manual.manualAreaRecords.size()) < manual.maximumOverlay) {
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            String visible = "visible ";
                            manual.areaStore.insertManualView(String.valueOf(LOCATION[0]), String.valueOf(LOCATION[1]), String.valueOf(color), String.valueOf(AddManualActivity.moveObjectView.getWidth()), String.valueOf(AddManualActivity.moveObjectView.getHeight()), visible.concat(timestamp), timestamp);
                            ManualFloatingView.manualWindowManager = (WindowManager) manual.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                            ManualFloatingView.manualLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            ManualFloatingView.manualWindowManager.addView(ManualFloatingView.manualView, ManualFloatingView.manualLayoutParams);

                        } else if ((manual.manualTargets.size() + manual.manualAreaRecords.size()) >= manual.maximumOverlay) {

                            // At or above maximumOverlay the area is only recorded as "gone" and
                            // stays detached.
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            manual.areaStore.insertManualView(String.valueOf(LOCATION[0]), String.valueOf(LOCATION[1]), String.valueOf(color), String.valueOf(AddManualActivity.moveObjectView.getWidth()), String.valueOf(AddManualActivity.moveObjectView.getHeight()), gone.concat(timestamp), timestamp);
                        }
                    }
                }
                break;
            default:
                // Reload path: every stored manual-view record is copied into parallel lists, so
                // index i in each list describes the same record.
                manual.manualTargets = manual.areaStore.getManualViews();
                if (manual.manualTargets.size() > 0) {
                    for (int j = 0; j < manual.manualTargets.size(); j++) {
                        // The x position is read from the record's id field; every field must hold
                        // an integer string or parseInt throws.
                        manual.xPositions.add(Integer.parseInt(manual.manualTargets.get(j).id));
                        manual.yPositions.add(Integer.parseInt(manual.manualTargets.get(j).y));
                        manual.pixelColors.add(Integer.parseInt(manual.manualTargets.get(j).color));
                        manual.widths.add(Integer.parseInt(manual.manualTargets.get(j).width));
                        manual.heights.add(Integer.parseInt(manual.manualTargets.get(j).height));
                        manual.overlayRecords.add(manual.manualTargets.get(j).state);
                        manual.manualOverlays.add(manual.manualTargets.get(j).uniqueId);
                    }
                }

                // Both arrays are sized from xPositions, so index i lines up with the lists and
                // with manualTargets.get(i) below.
                ManualFloatingView.manualImages = new ImageView[manual.xPositions.size()];
                manual.pixelParams = new WindowManager.LayoutParams[manual.xPositions.size()];

                ManualFloatingView.overlayWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

                for (int i = 0; i < manual.xPositions.size(); i++) {

                    // State must be "<status> <timestamp>", e.g. "visible 123" gives status
                    // "visible" and timestamp "123"; a state without a space leaves no second part
                    // and indexing [1] throws.
                    String[] manualstatus = manual.manualTargets.get(i).state.split(" ");
                    String status = manualstatus[0];
                    String timestamp = manualstatus[1];
                    if (status.equals("visible")) {
                        // A visible record is shown only when its state timestamp equals its
                        // uniqueId.
                        if (timestamp.equals(manual.manualTargets.get(i).uniqueId)) {
                            // Each shown record gets a fresh view; the static manualView ends up
                            // holding the last one.
                            ManualFloatingView.manualView = LayoutInflater.from(manual.getApplicationContext()).inflate(R.layout.manualview_layout, null);
                            ManualFloatingView.manualImages[i] = ManualFloatingView.manualView.findViewById(R.id.manualviewimg);

                            manual.pixelParams[i] = new WindowManager.LayoutParams(
                                    WindowManager.LayoutParams.WRAP_CONTENT, //width
                                    WindowManager.LayoutParams.WRAP_CONTENT, //height
                                    ManualFloatingView.overlayWindowType, //showon all window
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, //not focusable, laid out in screen coordinates
                                    PixelFormat.TRANSLUCENT
                            );
                            manual.pixelParams[i].screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            manual.pixelParams[i].gravity = Gravity.TOP | Gravity.LEFT; //initial position

                            // Position, size and colour come from the same index i of the parallel
                            // lists.
                            manual.pixelParams[i].x = manual.xPositions.get(i);
                            manual.pixelParams[i].y = manual.yPositions.get(i);
                            manual.pixelParams[i].width = manual.widths.get(i);
                            manual.pixelParams[i].height = manual.heights.get(i);

                            ManualFloatingView.manualView.setBackgroundColor(manual.pixelColors.get(i));
                            ManualFloatingView.manualView.setAlpha(0.40f);
                            ManualFloatingView.manualViews.add(ManualFloatingView.manualView);
                            ManualFloatingView.manualWindowManager = (WindowManager) manual.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                            ManualFloatingView.manualWindowManager.addView(ManualFloatingView.manualView, manual.pixelParams[i]);
                        }
                    }
                    // Runs once per record, so while overlays are switched off every view in
                    // manualViews, including ones just attached, is set to GONE; any exception
                    // here is ignored.
                    try {
                        if (!MainActivity.overlaysVisible) {
                            for (int p = 0; p < ManualFloatingView.manualViews.size(); p++) {
                                ManualFloatingView.manualViews.get(p).setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
