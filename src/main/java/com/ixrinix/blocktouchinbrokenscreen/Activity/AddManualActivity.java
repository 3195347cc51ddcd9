/*
 * Drives the screen where the user places one manual overlay area. onCreate checks each required
 * child view, puts a draggable StickerView over the main area and reads the double tap, free size
 * and saved size settings. The user confirms with volume up or, when double tap is on, by double
 * tapping the sticker. Both paths check a combined limit of 50 stored views, then start
 * ManualFloatingView and post a ManualScanTask 200 ms later. Static fields are shared state that
 * outlives any one instance, and leaving with Home restarts the services whose MainActivity
 * switches are checked.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;

import app.base.ActivityBase;
import app.listeners.ManualClickListener;
import app.listeners.ManualScanTask;
import app.overlay.DoubleClickListener;
import app.overlay.DoubleTapDetector;
import app.overlay.StickerView;
import app.storage.PixelDatabaseHelper;
import databinding.AddManualBindings;

import androidx.viewbinding.ViewBindings;

/**
 * The DoubleTapDetector attached to the sticker is given this activity, which is the
 * DoubleClickListener that receives onDoubleClick.
 */
public class AddManualActivity extends ActivityBase implements DoubleClickListener {
    /**
     * onDoubleClick acts only while this is below 10, and nothing in this class changes it.
     */
    public static int viewCount = 0;
    /**
     * Replaced each time onCreate runs, so it always refers to the most recently created
     * instance's views.
     */
    public static AddManualBindings viewBinding;
    /**
     * Built with 1 and counted through getManualViews; the auto store is built with 0 and counted
     * through getPixels, and the two counts are summed against the limit of 50.
     */
    public PixelDatabaseHelper manualViewStore;
    public PixelDatabaseHelper autoViewStore;
    /**
     * Pixel size of the display, read from the resource display metrics in onCreate.
     */
    public static int screenHeight, screenWidth;
    /**
     * Parsed from the "widthshard" and "heightshard" strings, which default to "0"; a stored value
     * that is not an integer makes parseInt throw.
     */
    public static int savedWidth, savedHeight;
    /**
     * "true" turns free sizing on and "false" turns it off; any other value leaves the sticker as
     * it was built.
     */
    public static String freeSizeSetting;
    public static StickerView moveObjectView;
    public String doubleTapSetting;
    /**
     * Set to true before the manual service is started, and never set back to false in this class.
     */
    public static boolean manualModeStarted = false;
    public SharedPreferences settingsPrefs, serviceOnOffPrefs;
    public SharedPreferences.Editor serviceOnOffEditor;
    public ProgressDialog progressDialog;
    /**
     * Only its pending callbacks are cleared, in onUserLeaveHint; the delayed scan tasks are
     * posted on separate Handler instances.
     */
    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, and the root must be a ConstraintLayout because it is cast to
        // one below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_add_manual, null, false);

        // Every child view is required; the id of the first missing one is reported.
        AddManualBindings binding = null;
        // missingId is moved forward before each lookup, so when a lookup fails it still holds the
        // id of the view that was not found.
        int missingId = R.id.firsttextlayout;
        LinearLayout firstTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.firsttextlayout);
        if (firstTextLayout != null) {
            missingId = R.id.mainrelativeaddmanual;
            RelativeLayout mainRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.mainrelativeaddmanual);
            if (mainRelativeLayout != null) {
                missingId = R.id.moveobjectimg;
                ImageView moveObjectImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.moveobjectimg);
                if (moveObjectImage != null) {
                    missingId = R.id.noticemanualtxt;
                    TextView noticeManualText = (TextView) ViewBindings.findChildViewById(rootView, R.id.noticemanualtxt);
                    if (noticeManualText != null) {
                        missingId = R.id.noticetxt1;
                        TextView noticeText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.noticetxt1);
                        if (noticeText1 != null) {
                            missingId = R.id.noticetxt3;
                            TextView noticeText3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.noticetxt3);
                            if (noticeText3 != null) {
                                missingId = R.id.noticetxt4;
                                TextView noticeText4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.noticetxt4);
                                if (noticeText4 != null) {
                                    missingId = R.id.tryagainaddmanual;
                                    ImageView tryAgainImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tryagainaddmanual);
                                    if (tryAgainImage != null) {
                                        // Reached only when all eight child views were found.
                                        binding = new AddManualBindings((ConstraintLayout) rootView, firstTextLayout,
                                                mainRelativeLayout, moveObjectImage, noticeManualText,
                                                noticeText1, noticeText3, noticeText4, tryAgainImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        }
        // Assigned before setContentView so that other code can use the static binding once the
        // layout is set.
        viewBinding = binding;
        setContentView((ConstraintLayout) rootView);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        Bitmap sampleImagedb = BitmapFactory.decodeResource(getResources(), R.mipmap.manual_trans_img);
        // The sticker is drawn from a mipmap bitmap, given image id 1 and added on top of the main
        // relative layout.
        moveObjectView = new StickerView(this, sampleImagedb);
        moveObjectView.setimageid(1);
        viewBinding.mainRelativeLayout.addView(moveObjectView);


        settingsPrefs = getSharedPreferences("settingsshardpref", Context.MODE_PRIVATE);
        doubleTapSetting = settingsPrefs.getString("doubletapuncheck", "false");
        freeSizeSetting = settingsPrefs.getString("freesizeshard", "true");
        savedWidth = Integer.parseInt(settingsPrefs.getString("widthshard", "0"));
        savedHeight = Integer.parseInt(settingsPrefs.getString("heightshard", "0"));

        // height and height1 come from the same getMetrics call on the default display, while
        // getRealMetrics returns the full physical height. The difference is treated as the bar
        // height. Example: real 2340 and usable 2200 give 140, so allHeight is 2340; when real is
        // not larger, allHeight stays the usable height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        DisplayMetrics displayMetrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
        int height1 = displayMetrics1.heightPixels;

        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics2);
        int statusBarHeight = 0;
        int realHeight = displayMetrics2.heightPixels;
        if (realHeight > height1) {
            statusBarHeight = realHeight - height1;
        }

        // Screen height including the system bars
        int allHeight = height + statusBarHeight;

        manualViewStore = new PixelDatabaseHelper(getApplicationContext(), 1);
        autoViewStore = new PixelDatabaseHelper(getApplicationContext(), 0);
        serviceOnOffPrefs = getSharedPreferences("serviceonoffshard", Context.MODE_PRIVATE);
        SharedPreferences.Editor serviceOnOffEditor1 = serviceOnOffPrefs.edit();
        serviceOnOffEditor = serviceOnOffPrefs.edit();




        // Settings stores "doubletapuncheck" = "true" when double tap is turned off.
        if (!doubleTapSetting.equals("true")){
            // The condition holds only when allHeight is exactly 1920 or at most 1280. Example:
            // 1920 and 1280 get 16 sp text, while 1600 keeps the layout's size.
            if ((allHeight <= 1920) && ((allHeight >= 1920) || (allHeight <= 1280))) {
                viewBinding.noticeManualText.setTextSize(16);
                viewBinding.noticeText1.setTextSize(16);
                viewBinding.noticeText3.setTextSize(16);
                viewBinding.noticeText4.setTextSize(16);
            }
            // Only the hint text changes with the setting, and the text size is adjusted only on
            // the double tap branch.
            viewBinding.noticeManualText.setText(" volume up or double tap");
        }
        else{
            viewBinding.noticeManualText.setText(" volume up");
        }



        // The same ManualClickListener class serves two views: mode 0 for the main layout and mode
        // 1 for the try again image.
        viewBinding.mainRelativeLayout.setOnClickListener(new ManualClickListener(AddManualActivity.this, 0));

        if (freeSizeSetting.equals("true")){
            moveObjectView.enableFreeSize();
        }
        else if (freeSizeSetting.equals("false")){
            moveObjectView.disableFreeSize();
        }


        viewBinding.tryAgainImage.
                setOnClickListener(new ManualClickListener(AddManualActivity.this, 1));
        moveObjectView.setOnClickListener(new DoubleTapDetector(AddManualActivity.this));

        // Created here but never shown in this class; onUserLeaveHint dismisses it.
        progressDialog = new ProgressDialog(AddManualActivity.this, R.style.DimAlertDialog);
        if (handler == null) {
            handler = new Handler();
        }
    }

    /**
     * Acts only while double tap is on (doubleTapSetting, the "doubletapuncheck" value, is not
     * "true") and viewCount is below 10. Any other tap is ignored.
     */
    @Override
    public void onDoubleClick(View v) {
        if (viewCount < 10){
            if (!doubleTapSetting.equals("true")){
                // The test is equality, not a range. Example: 30 manual plus 20 auto gives 50,
                // which closes the activity with the toast, while 49 goes on to start the service.
                int manualCount = manualViewStore.getManualViews().size();
                int autoCount = autoViewStore.getPixels().size();
                int tot = manualCount + autoCount;
                if (tot == 50){
                    finish();
                    Toast.makeText(AddManualActivity.this, "View limits are exceeded.You can't able to add more than 50 views.", Toast.LENGTH_SHORT).show();
                }
                else {
                    manualModeStarted = true;
                    // The intent carries "serviceon" = "on", and
                    // MainActivity.manualOverlayRequested is set before startService.
                    Intent x = new Intent(AddManualActivity.this, ManualFloatingView.class);
                    x.putExtra("serviceon", "on");
                    MainActivity.manualOverlayRequested = true;
                    startService(x);
                    // Mode 0 marks the double tap path, and the volume up path posts mode 1. The
                    // task runs on a fresh Handler, so clearing the handler field does not cancel
                    // it.
                    new Handler().postDelayed(new ManualScanTask(AddManualActivity.this, 0), 200);
                }
            }
        }
    }

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns true at the end, so all key events are consumed, including keys that
		// have no branch here.
		if(keyCode==KeyEvent.KEYCODE_VOLUME_UP){
			// Volume down sets the main layout to GONE, and after that, volume up only shows the
			// "Click on Try again" toast until the layout is visible again.
			if (viewBinding.mainRelativeLayout.getVisibility() == View.VISIBLE){

                int manualCount = manualViewStore.getManualViews().size();
                int autoCount = autoViewStore.getPixels().size();
                int tot = manualCount + autoCount;
                if (tot == 50) {
                    finish();
                    Toast.makeText(AddManualActivity.this, "View limits are exceeded.You can't able to add more than 50 views.", Toast.LENGTH_SHORT).show();
                }
                else{
                    manualModeStarted = true;
                    Intent x = new Intent(AddManualActivity.this, ManualFloatingView.class);
                    x.putExtra("serviceon", "on");
                    MainActivity.manualOverlayRequested = true;
                    startService(x);

                    new Handler().postDelayed(new ManualScanTask(AddManualActivity.this, 1), 200);
                }

            }
            else{
				Toast.makeText(this,"Click on Try again",Toast.LENGTH_SHORT).show();
			}
		}
		else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN){
			// Shows the try again image and hides the placement area, which blocks confirmation by
			// volume up.
			viewBinding.tryAgainImage.setVisibility(View.VISIBLE);
			viewBinding.mainRelativeLayout.setVisibility(View.GONE);
		}
        else if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled here because onKeyDown consumes it instead of passing it to super.
            finish();
        }
		return true;
	}

    /**
     * Only calls super and adds no behaviour.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Requires MainActivity.binding to be set already. Leaving with Home restarts the
        // service for each switch that is on, and both services can start.
        if (MainActivity.binding.manualScanSwitch.isChecked()){
            // Each branch dismisses the dialog, clears the progress flag and drops this handler's
            // pending callbacks before it starts its service.
            progressDialog.dismiss();
            MainActivity.progressRunning = false;
            handler.removeCallbacksAndMessages(null);
            Intent x = new Intent(this, ManualFloatingView.class);
            x.putExtra("serviceon", "on");
            MainActivity.manualOverlayRequested = true;
            startService(x);
        }
        if (MainActivity.binding.autoScanSwitch.isChecked()){
            progressDialog.dismiss();
            MainActivity.progressRunning = false;
            handler.removeCallbacksAndMessages(null);
            // The auto branch sets overlayRequested, while the manual branch sets
            // manualOverlayRequested.
            MainActivity.overlayRequested = true;
            Intent y = new Intent(this, FloatingView.class);
            y.putExtra("serviceon", "on");
            startService(y);
        }
    }
}
