/*
 * Runs one deferred job picked by id, with arg cast to the object that posted that job. Cases 11,
 * 12, 13, 14, 16 and 17 touch views, dialogs, services or overlay windows, so they belong on the
 * main thread. Case 15 sleeps, so it belongs on a background thread. The jobs share static state:
 * AreaManagerActivity.bindings, MainActivity's prefsEditor, binding and flags, and FloatingView's
 * pixel view list, image array and window manager. An id without a case does nothing, and an arg
 * of the wrong type for its id throws ClassCastException.
 */
package actions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

import app.areamanager.AreaListAdapter;
import app.binding.AreaManagerBinding;
import app.listeners.CheckBoxToggleListener2;
import app.listeners.OverlayAcceptListener;
import app.listeners.PermissionDialogClickListener;
import app.listeners.ViewClearTask;
import app.listeners.ViewRefreshTask;
import app.overlay.DoubleTapDetector;
import app.overlay.ViewRefresher;

/**
 * Work posted for later by several owners; id picks the job and how arg is cast. 11 shows the
 * rebuilt area list, 12 and 13 close the progress dialogs of ViewClearTask and ViewRefreshTask,
 * 14 applies a tap on the main screen's auto switch, 15 ends the double-tap wait and 16/17 draw
 * the stored pixel areas after ViewRefresher reloaded them.
 */
public final class DelayedAction implements Runnable {
    /**
     * Picks the case in run. Ids outside 11 to 17 match no case, so run returns without doing
     * anything.
     */
    public final int id;
    /**
     * The object that posted the job. The type it must have depends on id, as the casts in run
     * show.
     */
    public final Object arg;

    /**
     * Only stores the two values. Nothing happens until run is called, which may be later and on
     * another thread.
     */
    public DelayedAction(int id, Object arg) {
        this.id = id;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 11: {
                // The adapter counts the visible areas of both stores and shows the count.
                AreaManagerActivity activity = (AreaManagerActivity) this.arg;
                // bindings is static, so this is the binding shared by the activity class rather
                // than one read from the passed instance.
                AreaManagerBinding binding = AreaManagerActivity.bindings;
                // A new adapter is built over selectedViews on every run, so the list always shows
                // that list's current contents.
                AreaListAdapter adapter = new AreaListAdapter(activity.selectedViews, activity);
                RecyclerView list = binding.areaList;
                // The layout manager is set only on the first run. Later runs keep it and only
                // swap the adapter.
                if (list.getLayoutManager() == null) {
                    list.setLayoutManager(new LinearLayoutManager(activity));
                }
                list.setAdapter(adapter);
                // With at least one item, the list, header, delete-all image and count panel are
                // shown and the empty message is hidden.
                if (activity.selectedViews.size() > 0) {
                    list.setVisibility(View.VISIBLE);
                    binding.topPanel.setVisibility(View.VISIBLE);
                    binding.emptyImage.setVisibility(View.VISIBLE);
                    binding.bottomPanel.setVisibility(View.VISIBLE);
                    binding.emptyText.setVisibility(View.GONE);
                } else {
                    // The count panel stays while the other type still has areas.
                    binding.emptyText.setVisibility(View.VISIBLE);
                    binding.topPanel.setVisibility(View.INVISIBLE);
                    binding.emptyImage.setVisibility(View.INVISIBLE);
                    list.setVisibility(View.INVISIBLE);
                    // This branch never makes bottomPanel visible; it only keeps its current state
                    // or hides it. For example, Manual filter with 0 manual and 3 auto areas gives
                    // 3 + 0 != 0, so the panel keeps its state.
                    if (activity.autoViews.size() + activity.manualViews.size() == 0) {
                        binding.bottomPanel.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            }
            // Cases 12 and 13 only dismiss the task's progress dialog. The dialog field must
            // already be set, or dismiss throws NullPointerException.
            case 12:
                ((ViewClearTask) this.arg).dialog.dismiss();
                return;
            case 13:
                ((ViewRefreshTask) this.arg).dialog.dismiss();
                return;
            case 14: {
                // arg must be a ViewClearTask whose activity is a MainActivity. Its checked field
                // is the switch state this case acts on.
                ViewClearTask task = (ViewClearTask) this.arg;
                MainActivity activity = (MainActivity) task.activity;
                if (!task.checked) {
                    Intent intent = new Intent(activity, FloatingView.class);
                    intent.putExtra("serviceon", "off");
                    activity.stopService(intent);
                    // commit writes synchronously, so the off flag is stored before this case
                    // returns.
                    MainActivity.prefsEditor.putString("autoscanshard", "false");
                    MainActivity.prefsEditor.commit();
                } else if (!Settings.canDrawOverlays(activity)) {
                    // The same permission dialog as the manual switch, with its own listener ids.
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Not cancelable, so back or an outside tap cannot close it. Only the later
                    // and OK images, each with its own listener, can.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_overlaypermission_dialog);
                    ImageView laterView = (ImageView) dialog.findViewById(R.id.txt_later);
                    ImageView okView = (ImageView) dialog.findViewById(R.id.txt_ok);
                    CheckBox termsCheckBox = (CheckBox) dialog.findViewById(R.id.simpleCheckBox);
                    TextView titleView = (TextView) dialog.findViewById(R.id.Title_e);
                    // The box and the title both get listeners bound to the same checkbox. 4 and 5
                    // pick each one's behaviour inside CheckBoxToggleListener2.
                    termsCheckBox.setOnClickListener(new CheckBoxToggleListener2(termsCheckBox, 4));
                    titleView.setOnClickListener(new CheckBoxToggleListener2(termsCheckBox, 5));
                    laterView.setOnClickListener(new PermissionDialogClickListener(activity, dialog, 3));
                    // Case 0 asks for overlay permission with request code 1.
                    okView.setOnClickListener(new OverlayAcceptListener(activity, termsCheckBox, dialog, 0));
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    // On the 0 to 1 dim scale, 0.98 darkens the screen behind the dialog almost
                    // completely.
                    layoutParams.dimAmount = 0.98f;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.show();
                    // Without the permission the switch is set back to off, and the stored flag is
                    // written as false so it matches the switch.
                    MainActivity.binding.autoScanSwitch.setChecked(false);
                    MainActivity.prefsEditor.putString("autoscanshard", "false");
                    MainActivity.prefsEditor.commit();
                } else {
                    // The service draws the stored areas, or scans when there are none.
                    MainActivity.overlayRequested = true;
                    Intent intent = new Intent(activity, FloatingView.class);
                    intent.putExtra("serviceon", "on");
                    activity.startService(intent);
                    MainActivity.prefsEditor.putString("autoscanshard", "true");
                    MainActivity.prefsEditor.commit();
                }
                return;
            }
            case 15: {
                // Runs on its own thread: the second tap must come within the platform's
                // double-tap time, after which the detector waits for a new first tap.
                DoubleTapDetector detector = (DoubleTapDetector) this.arg;
                try {
                    // The wait is the platform's double-tap timeout in milliseconds. An interrupt
                    // ends the sleep early, but the reset below still runs.
                    Thread.sleep(ViewConfiguration.getDoubleTapTimeout());
                } catch (InterruptedException ignored) {
                }
                detector.waiting = false;
                detector.clickCount = 0;
                return;
            }
            case 16:
            case 17: {
                // 16 and 17 draw alike: one overlay window per stored area that is visible.
                FloatingView floatingView = ((ViewRefresher) this.arg).floatingView;
                // The application context is used both to inflate each overlay and to get the
                // window service.
                Context context = floatingView.getApplicationContext();
                FloatingView.removePixelViews();
                // xPositions sets the count. areaBounds, areaTargets, yPositions and pixelColors
                // must have at least as many entries, and pixelImages and pixelParams as many
                // slots, or get(i) or [i] throws.
                for (int i = 0; i < floatingView.xPositions.size(); i++) {
                    // Each entry is split on spaces. For example, "visible 7" gives ["visible",
                    // "7"] and is drawn only if areaTargets holds "7" at the same index. The &&
                    // means an entry whose first word is not "visible" never has state[1] read.
                    String[] state = ((String) floatingView.areaBounds.get(i)).split(" ");
                    if (state[0].equals("visible") && state[1].equals(floatingView.areaTargets.get(i))) {
                        // pixelView is a single static field that is overwritten for each area.
                        // The pixelViews list is what keeps every inflated view.
                        FloatingView.pixelView = LayoutInflater.from(context).inflate(R.layout.pixels_view, null);
                        FloatingView.pixelImages[i] = FloatingView.pixelView.findViewById(R.id.pixelviewimg);
                        // NOT_FOCUSABLE leaves key input to the windows below. LAYOUT_IN_SCREEN
                        // places x and y against the whole screen.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                FloatingView.overlayWindowType,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                                PixelFormat.TRANSLUCENT);
                        // With TOP|LEFT gravity, x and y are pixel offsets from the screen's
                        // top-left corner.
                        params.gravity = Gravity.TOP | Gravity.LEFT;
                        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        FloatingView.pixelImages[i].setBackgroundColor((int) floatingView.pixelColors.get(i));
                        // Every overlay is a square whose side is minimumArea parsed as an int.
                        // With "20", each window is 20 by 20. A non-numeric value throws
                        // NumberFormatException.
                        params.width = Integer.parseInt(floatingView.minimumArea);
                        params.height = Integer.parseInt(floatingView.minimumArea);
                        params.x = (int) floatingView.xPositions.get(i);
                        params.y = (int) floatingView.yPositions.get(i);
                        floatingView.pixelParams[i] = params;
                        FloatingView.pixelViews.add(FloatingView.pixelView);
                        FloatingView.pixelWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        FloatingView.pixelWindowManager.addView(FloatingView.pixelView, params);
                    }
                    // Overlays built while the app is in the foreground start hidden.
                    if (!MainActivity.overlaysVisible) {
                        // Walks all of pixelViews, so every view collected so far, including the
                        // one just added, is set to GONE.
                        for (int j = 0; j < FloatingView.pixelViews.size(); j++) {
                            ((View) FloatingView.pixelViews.get(j)).setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
        }
    }
}
