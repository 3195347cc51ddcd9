/*
 * Lists and manages the stored overlay areas. onCreate checks twelve required child views, and
 * when AdHelper allows it, shows an adaptive banner and loads a full screen ad. It then reads the
 * auto and manual views from two PixelDatabaseHelper stores and labels a type spinner with their
 * counts. The spinner selection and the overlay limit are restored from preferences before the
 * spinner, delete and back listeners are set. The binding, stores, preferences and editors are
 * static, so they are shared across instances and replaced by each onCreate. Back presses go
 * through a BackPressedCallback, and Home restarts the services whose MainActivity switches are
 * on.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;

import app.ads.AdHelper;
import app.areamanager.ViewTypeSelectListener;
import app.base.ActivityBase;
import app.binding.AreaManagerBinding;
import app.callbacks.BackPressedCallback;
import app.listeners.ActivityFieldSetter;
import app.listeners.DeleteViewsClickListener;
import app.models.AreaRecord;
import app.storage.PixelDatabaseHelper;

import fullscreenad.FullScreenAd;

import java.util.ArrayList;

import model.AreaRow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Back handling is done by the backPressedCallback field, which is registered on the dispatcher in
 * onCreate.
 */
public class AreaManagerActivity extends ActivityBase {
    public AdView adView;
    public static AreaManagerBinding bindings;
    /**
     * Starts at 50 and is replaced in onCreate by the parsed "maximumoverlyshard" setting.
     */
    public static int maxOverlayCount = 50;
    /**
     * Rebuilt in each onCreate, with the auto store using 0 and the manual store using 1.
     */
    public static PixelDatabaseHelper manualViewStore, autoViewStore;
    /**
     * Starts empty in onCreate, and this class does not add to it.
     */
    public ArrayList<AreaRow> selectedViews;
    /**
     * Holds three labels in a fixed order (0 All, 1 Auto, 2 Manual); the stored spinner index
     * refers to this order.
     */
    public ArrayList<String> viewTypeNames;
    /**
     * Read once in onCreate, so the counts in the spinner labels come from that snapshot.
     */
    public ArrayList<AreaRecord> autoViews, manualViews;
    public static SharedPreferences settingsPrefs, areaManagerPrefs, serviceOnOffPrefs;
    public static SharedPreferences.Editor settingsEditor, areaManagerEditor;
    public static SharedPreferences.Editor serviceOnOffEditor, serviceOnOffEditorCopy;
    public ProgressDialog progressDialog;
    public Handler handler;
    public FullScreenAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_area_manager, null, false);

        // Every child view is required; the id of the first missing one is reported.
        AreaManagerBinding binding = null;
        // missingId is moved forward before each lookup, so the exception names the first view
        // that is missing.
        int missingId = R.id.areamanagerrecyclerview;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.areamanagerrecyclerview);
        if (recyclerView != null) {
            missingId = R.id.backbtnareamanager;
            ImageView backButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backbtnareamanager);
            if (backButtonImage != null) {
                missingId = R.id.bottomads;
                ConstraintLayout bottomAdsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottomads);
                if (bottomAdsLayout != null) {
                    missingId = R.id.deleteallimg;
                    ImageView deleteAllImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.deleteallimg);
                    if (deleteAllImage != null) {
                        missingId = R.id.maxoverlytxttxt;
                        TextView maxOverlayTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.maxoverlytxttxt);
                        if (maxOverlayTextView != null) {
                            missingId = R.id.nodatatxt;
                            TextView noDataText = (TextView) ViewBindings.findChildViewById(rootView, R.id.nodatatxt);
                            if (noDataText != null) {
                                missingId = R.id.pbe_ad_view_container;
                                FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.pbe_ad_view_container);
                                if (adContainer != null) {
                                    missingId = R.id.selectedlayout;
                                    LinearLayout selectedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.selectedlayout);
                                    if (selectedLayout != null) {
                                        missingId = R.id.selectedviewtxt;
                                        TextView selectedViewText = (TextView) ViewBindings.findChildViewById(rootView, R.id.selectedviewtxt);
                                        if (selectedViewText != null) {
                                            missingId = R.id.tableheadinglayout;
                                            LinearLayout tableHeadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tableheadinglayout);
                                            if (tableHeadingLayout != null) {
                                                missingId = R.id.topbarareamanager;
                                                RelativeLayout topBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.topbarareamanager);
                                                if (topBarLayout != null) {
                                                    missingId = R.id.viewtypespinnerareamanager;
                                                    Spinner typeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, R.id.viewtypespinnerareamanager);
                                                    if (typeSpinner != null) {
                                                        // Reached only when all twelve child views were
                                                        // found.
                                                        binding = new AreaManagerBinding((ConstraintLayout) rootView,
                                                                recyclerView, backButtonImage, bottomAdsLayout,
                                                                deleteAllImage, maxOverlayTextView, noDataText,
                                                                adContainer, selectedLayout, selectedViewText,
                                                                tableHeadingLayout, topBarLayout, typeSpinner);
                                                    }
                                                }
                                            }
                                        }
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
        bindings = binding;
        setContentView((ConstraintLayout) rootView);

        // An AdHelper is built before shouldShowAds is called, and the instance is not kept.
        new AdHelper(AreaManagerActivity.this);
        boolean adShow = AdHelper.shouldShowAds(AreaManagerActivity.this);
        if (adShow) {
            bindings.bottomAds.setVisibility(View.VISIBLE);
            adView = new AdView(AreaManagerActivity.this);
            adView.setAdUnitId(getString(R.string.pbe_banner_id));
            bindings.adViewContainer.addView(adView);


            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequests = builder.build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // The banner width is in dp: pixel width divided by density, truncated by the cast.
            // Example: 1080 / 2.75 = 392.7, which gives 392.
            int adWidth = (int) (widthPixels / density);
            // Uses the anchored adaptive banner size for the current orientation at that width.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(AreaManagerActivity.this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequests);



            AdRequest.Builder builder1 = new AdRequest.Builder();
            AdRequest adRequests1 = builder1.build();
            // The full screen ad load gets an ActivityFieldSetter in mode 0 as its callback.
            FullScreenAd.load(this, getString(R.string.pbe_interstitial_id), adRequests1, new ActivityFieldSetter(AreaManagerActivity.this, 0));
        } else {
            // With ads off, no AdView is created, so adView stays null.
            bindings.bottomAds.setVisibility(View.GONE);
        }



        //status bar =========================================
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The callback is a field initialized during construction, so it already exists when
        // onCreate registers it.
        getOnBackPressedDispatcher().addCallback(backPressedCallback);
        autoViewStore = new PixelDatabaseHelper(getApplicationContext(), 0);
        manualViewStore = new PixelDatabaseHelper(getApplicationContext(), 1);
        autoViews = autoViewStore.getPixels();
        selectedViews = new ArrayList<>();
        manualViews = manualViewStore.getManualViews();
        settingsPrefs = getSharedPreferences("settingsshardpref", Context.MODE_PRIVATE);
        areaManagerPrefs = getSharedPreferences("areamanagershardpref", Context.MODE_PRIVATE);
        // The editor returned here is discarded; settingsEditor comes from the call on the next
        // line.
        settingsPrefs.edit();
        settingsEditor = settingsPrefs.edit();
        areaManagerEditor = areaManagerPrefs.edit();

        viewTypeNames = new ArrayList<>();

        int autoVCount = autoViews.size();
        int manualVCount = manualViews.size();
        int totCount = manualVCount + autoVCount;
        // Example: 12 auto and 5 manual views give the labels "All (17)", "Auto (12)" and "Manual
        // (5)".
        viewTypeNames.add("All ("+ totCount+")");

        viewTypeNames.add("Auto ("+autoViews.size()+")");
        viewTypeNames.add("Manual ("+manualViews.size()+")");
        serviceOnOffPrefs = getSharedPreferences("serviceonoffshard", Context.MODE_PRIVATE);
        serviceOnOffEditor = serviceOnOffPrefs.edit();
        serviceOnOffEditorCopy = serviceOnOffPrefs.edit();

        // A stored value that is not an integer makes parseInt throw; the default gives " / 50" on
        // the next line.
        maxOverlayCount = Integer.parseInt(settingsPrefs.getString("maximumoverlyshard", "50"));
        bindings.limitText.setText(" / " + maxOverlayCount);

        progressDialog = new ProgressDialog(AreaManagerActivity.this, R.style.DimAlertDialog);
        if (handler == null) {
            handler = new Handler();
        }

        // Each spinner row uses a custom layout, and the label goes into its typetxt text view.
        ArrayAdapter modeList = new ArrayAdapter(this, R.layout.simple_spinner_item, R.id.typetxt, viewTypeNames);
        modeList.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        bindings.viewTypeSpinner.setAdapter(modeList);
        // The stored string is parsed as an index into viewTypeNames, with "0" (All) used when
        // nothing is saved.
        bindings.viewTypeSpinner.setSelection(Integer.parseInt(areaManagerPrefs.getString("selectviewtypeshard", "0")));

        // The listener is set after the saved selection is applied.
        bindings.viewTypeSpinner.setOnItemSelectedListener(new ViewTypeSelectListener(1, AreaManagerActivity.this));

        // DeleteViewsClickListener handles two views: mode 0 for the delete all image and mode 1
        // for the back button.
        bindings.emptyImage.setOnClickListener(new DeleteViewsClickListener(AreaManagerActivity.this, 0));

        bindings.backButton.setOnClickListener(new DeleteViewsClickListener(AreaManagerActivity.this, 1));
    }

    @Override
    public final void onRestart() {
        // Only calls super and adds no behaviour.
        super.onRestart();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Requires MainActivity.binding to be set already. Leaving with Home restarts the
        // service for each switch that is on, and both can start.
        if (MainActivity.binding.manualScanSwitch.isChecked()){
            // Works the same as AddManualActivity: each checked switch dismisses the dialog,
            // clears the progress flag and handler callbacks, then starts its service.
            progressDialog.dismiss();
            MainActivity.progressRunning = false;
            handler.removeCallbacksAndMessages(null);
            android.content.Intent x = new android.content.Intent(this, ManualFloatingView.class);
            x.putExtra("serviceon", "on");
            MainActivity.manualOverlayRequested = true;
            startService(x);
        }
        if (MainActivity.binding.autoScanSwitch.isChecked()){
            progressDialog.dismiss();
            MainActivity.progressRunning = false;
            handler.removeCallbacksAndMessages(null);
            MainActivity.overlayRequested = true;
            android.content.Intent y = new android.content.Intent(this, FloatingView.class);
            y.putExtra("serviceon", "on");
            startService(y);
        }
    }

    /**
     * Built at construction with this activity, true and mode 1, and registered on the back
     * dispatcher in onCreate.
     */
    public final BackPressedCallback backPressedCallback = new BackPressedCallback(this, true, 1);
}
