/*
 * Drives the area manager screen end to end. Areas are seeded straight into the Auto (variant 0)
 * and Manual (variant 1) stores, and the filter and maximum are written to shared preferences.
 * open() then reaches the screen the way a user does, through the main screen's button. Tests act
 * on list rows, dialogs and the colour picker, and check both the UI, read through the static
 * binding, and the stores and preferences it updates. Filter values 0, 1 and 2 select All, Auto
 * and Manual.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrinix.blocktouchinbrokenscreen.ColorPicker.ColorPickerView;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.areamanager.ViewHolder;
import app.binding.AreaManagerBinding;
import app.storage.PixelDatabaseHelper;

/** The area manager, opened from the main screen: list by filter, show/hide, recolour, delete, back and ads. */
@RunWith(RobolectricTestRunner.class)
public class AreaManagerTest {
    private Application app;
    private MainActivity main;
    /**
     * area and b are replaced on every open(), so a test that opens twice always works on the
     * latest screen.
     */
    private AreaManagerActivity area;
    private AreaManagerBinding b;
    private PixelDatabaseHelper autoStore, manualStore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granting notification permission up front keeps the main screen from showing its
        // notification-permission dialog on start.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Runs whatever the screens hand to AsyncTask inline, so loads and deletes finish before
        // the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A static flag survives between tests, so it is reset here and only the test that sets it
        // gets the refresh behaviour.
        MainActivity.needsRefresh = false;
        autoStore = new PixelDatabaseHelper(app, 0);
        manualStore = new PixelDatabaseHelper(app, 1);
    }

    private void auto(String x, String state, String uid) {
        // The state is stored as "<state> <uid>", the form the tests later compare against.
        autoStore.insertPixel(x, "20", "-65536", state + " " + uid, uid);
    }

    private void manual(String state, String uid) {
        manualStore.insertManualView("5", "6", "-16776961", "100", "80", state + " " + uid, uid);
    }

    /** Saves the filter and maximum, opens the main screen, taps its area-manager button and opens that screen. */
    private void open(String filter, String max) {
        // commit() writes synchronously, so the filter and maximum are in place before the screens
        // read them on opening.
        app.getSharedPreferences("areamanagershardpref", 0).edit().putString("selectviewtypeshard", filter).commit();
        app.getSharedPreferences("settingsshardpref", 0).edit().putString("maximumoverlyshard", max).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // binding is static on MainActivity, so it points to the most recently created main
        // screen.
        MainActivity.binding.areaManagerButton.performClick();
        // The started intent is used unchanged, so the area manager gets exactly what the main
        // screen sends.
        Intent intent = shadowOf(main).getNextStartedActivity();
        area = Robolectric.buildActivity(AreaManagerActivity.class, intent).setup().get();
        b = AreaManagerActivity.bindings;
        // Runs posted work and delays of up to 200 ms, so the list and counts are filled before
        // anything is asserted.
        settle();
    }

    private void settle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private Spinner spinner() {
        return b.viewTypeSpinner;
    }

    /**
     * RecyclerView creates view holders only after layout, so the list is measured and laid out at
     * a fixed 480x800 first; the lookup returns null for a position that is not laid out.
     */
    private ViewHolder row(int position) {
        RecyclerView list = b.areaList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return (ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private String settings(String key) {
        return app.getSharedPreferences("settingsshardpref", 0).getString(key, null);
    }

    private String labels() {
        StringBuilder s = new StringBuilder();
        // Joins all spinner labels with ";" so one assertion covers every filter's count.
        for (int i = 0; i < spinner().getCount(); i++) s.append(spinner().getItemAtPosition(i)).append(';');
        return s.toString();
    }

    /**
     * button is an AlertDialog BUTTON_* constant; settle runs the reload the answer triggers.
     */
    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
    }

    @Test
    public void openingShowsMaximumAndLabelsAtSavedFilterAndTheSpinnerRebuildsTheList() {
        auto("10", "visible", "1");
        auto("30", "gone", "2");
        manual("visible", "m1");
        open("1", "5");
        // The limit text is " / " followed by the saved maximum.
        assertEquals(" / 5", b.limitText.getText().toString());
        assertEquals("All (3);Auto (2);Manual (1);", labels());
        assertEquals(1, spinner().getSelectedItemPosition());
        assertEquals(2, b.areaList.getAdapter().getItemCount());
        assertEquals("2", b.visibleCountText.getText().toString());
        assertEquals("2", settings("selectedvalueshard"));
        assertEquals(View.GONE, b.emptyText.getVisibility());
        ViewHolder first = row(0);
        assertEquals("1", first.idText.getText().toString());
        assertEquals("Auto", first.typeText.getText().toString());

        // Choosing Manual saves filter "2" and rebuilds the list with only m1.
        spinner().setSelection(2);
        settle();
        assertEquals("2", app.getSharedPreferences("areamanagershardpref", 0).getString("selectviewtypeshard", null));
        assertEquals(1, b.areaList.getAdapter().getItemCount());
        assertEquals("Manual", row(0).typeText.getText().toString());
    }

    @Test
    public void emptyFilterShowsNoDataAndHidesCountPanelOnlyWhenBothStoresAreEmpty() {
        manual("visible", "m1");
        open("1", "50");
        assertEquals(View.VISIBLE, b.emptyText.getVisibility());
        assertEquals(View.INVISIBLE, b.areaList.getVisibility());
        assertEquals(View.INVISIBLE, b.topPanel.getVisibility());
        assertEquals(View.INVISIBLE, b.emptyImage.getVisibility());
        assertEquals(View.VISIBLE, b.bottomPanel.getVisibility());
        manualStore.deleteArea("m1");
        open("0", "50");
        assertEquals(View.VISIBLE, b.emptyText.getVisibility());
        assertEquals(View.INVISIBLE, b.bottomPanel.getVisibility());
    }

    @Test
    public void selectImageTogglesAreaInItsStoreUntilTheMaximumIsReached() {
        auto("10", "visible", "1");
        manual("gone", "m1");
        open("0", "2");
        row(1).selectImage.performClick();
        assertEquals("visible m1", manualStore.getManualViews().get(0).state);
        assertEquals("2", b.visibleCountText.getText().toString());
        auto("30", "gone", "2");
        open("1", "2");
        row(1).selectImage.performClick();
        assertEquals("View add limit reached", ShadowToast.getTextOfLatestToast());
        assertEquals("gone 2", autoStore.getPixels().get(1).state);
        row(0).selectImage.performClick();
        assertEquals("gone 1", autoStore.getPixels().get(0).state);
        assertEquals("1", settings("selectedvalueshard"));
    }

    @Test
    public void afterNewMaximumTheFirstRowsUpToItBecomeVisible() {
        auto("10", "gone", "1");
        auto("30", "gone", "2");
        manual("gone", "m1");
        MainActivity.needsRefresh = true;
        open("0", "2");
        // Lays the list out so every row up to position 2 is bound before the stores are read.
        row(2);
        assertEquals("visible 1", autoStore.getPixels().get(0).state);
        assertEquals("visible 2", autoStore.getPixels().get(1).state);
        assertEquals("gone m1", manualStore.getManualViews().get(0).state);
        assertFalse(MainActivity.needsRefresh);
        assertEquals("2", settings("selectedvalueshard"));
    }

    /**
     * The row's colour image opens the picker as a PopupWindow, and Robolectric tracks the latest
     * one shown on the application.
     */
    private PopupWindow openPicker(int position) {
        row(position).colorListImage.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void colourImageOpensPickerWhoseChoiceIsStoredAndCancelKeepsTheColour() {
        auto("10", "visible", "1");
        manual("visible", "m1");
        open("0", "50");
        PopupWindow popup = openPicker(1);
        popup.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(popup.isShowing());
        assertEquals("-16776961", manualStore.getManualViews().get(0).color);

        popup = openPicker(1);
        ColorPickerView picker = popup.getContentView().findViewById(R.id.colorPickerView);
        // The picker needs a real size before touches map to colours; the width is fixed at 360
        // and the view chooses its own height.
        picker.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        picker.layout(0, 0, 360, picker.getMeasuredHeight());
        // A down and then an up at x=120, y=0 picks the colour that the next assertion expects.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 120, 0, 0));
        }
        int picked = picker.getColor();
        assertEquals(0xFF00FF00, picked);
        popup.getContentView().findViewById(R.id.ok).performClick();
        assertFalse(popup.isShowing());
        assertEquals(String.valueOf(picked), manualStore.getManualViews().get(0).color);
        assertEquals("-65536", autoStore.getPixels().get(0).color);
    }

    @Test
    public void deleteImageAsksAndYesRemovesTheAreaWhileNoKeepsIt() {
        auto("10", "visible", "1");
        manual("visible", "m1");
        open("0", "50");
        row(0).deleteImage.performClick();
        assertEquals("Are you sure you want to delete this view ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, autoStore.getPixels().size());
        row(0).deleteImage.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, autoStore.getPixels().size());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("All (1);Auto (0);Manual (1);", labels());
        assertEquals("1", b.visibleCountText.getText().toString());
    }

    @Test
    public void deletingTheLastAreaShowsEmptyStateAndSwitchesItsScanOff() {
        manual("visible", "m1");
        open("0", "50");
        MainActivity.binding.manualScanSwitch.setChecked(true);
        row(0).deleteImage.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, b.emptyText.getVisibility());
        assertEquals(View.INVISIBLE, b.bottomPanel.getVisibility());
        assertFalse(MainActivity.binding.manualScanSwitch.isChecked());
        assertEquals("false", app.getSharedPreferences("serviceonoffshard", 0).getString("manualscanshard", null));
    }

    private void confirmDeleteAll(String message) {
        // emptyImage is the delete-all control. After the answer, no progress dialog may still be
        // showing.
        b.emptyImage.performClick();
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("progress closed", dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void deleteAllOfEveryTypeClearsBothStoresAndStopsTheScans() {
        auto("10", "visible", "1");
        manual("visible", "m1");
        open("0", "50");
        MainActivity.binding.autoScanSwitch.setChecked(true);
        MainActivity.binding.manualScanSwitch.setChecked(true);
        confirmDeleteAll("Are you sure you want to delete all views?");
        assertEquals(0, autoStore.getPixels().size() + manualStore.getManualViews().size());
        assertFalse(MainActivity.binding.autoScanSwitch.isChecked());
        assertFalse(MainActivity.binding.manualScanSwitch.isChecked());
        SharedPreferences scans = app.getSharedPreferences("serviceonoffshard", 0);
        assertEquals("false false", scans.getString("autoscanshard", null) + " " + scans.getString("manualscanshard", null));
        assertEquals(FloatingView.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, b.emptyText.getVisibility());
    }

    @Test
    public void deleteAllByFilterDeletesOnlyThatTypeAndFixesCountAndLabels() {
        auto("10", "visible", "1");
        auto("30", "visible", "2");
        manual("visible", "m1");
        open("1", "50");
        confirmDeleteAll("Are you sure you want to delete all Auto views?");
        assertEquals(0, autoStore.getPixels().size());
        assertEquals(1, manualStore.getManualViews().size());
        assertEquals("1", settings("selectedvalueshard"));
        assertEquals("All (1);Auto (0);Manual (1);", labels());

        open("2", "50");
        confirmDeleteAll("Are you sure you want to delete all Manual views?");
        assertEquals(0, manualStore.getManualViews().size());
        assertEquals("0", app.getSharedPreferences("areamanagershardpref", 0).getString("selectviewtypeshard", null));

        manual("visible", "m2");
        open("0", "50");
        confirmDeleteAll("Are you sure you want to delete all views?");
        assertEquals(0, manualStore.getManualViews().size());
        assertEquals(View.INVISIBLE, b.emptyImage.getVisibility());
        open("0", "50");
        // Clears the remembered dialog, so a null lookup proves that the click opened a new one or
        // none.
        ShadowAlertDialog.reset();
        b.emptyImage.performClick();
        assertNull("nothing to delete, no dialog", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backShowsTheLoadedInterstitialAndFinishes() {
        open("0", "50");
        assertEquals(View.VISIBLE, b.bottomAds.getVisibility());
        assertEquals(1, b.adViewContainer.getChildCount());
        assertNotNull(area.interstitialAd);
        b.backButton.performClick();
        assertTrue(area.isFinishing());
        settle();
        assertNull("shown, so cleared", area.interstitialAd);

        open("0", "50");
        area.onBackPressed();
        assertTrue(area.isFinishing());
    }

    @Test
    public void withoutNetworkTheAdBarIsHiddenAndNoAdLoads() {
        // With no active network, the ad bar is hidden and no interstitial loads, yet back still
        // finishes.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        open("0", "50");
        assertEquals(View.GONE, b.bottomAds.getVisibility());
        assertNull(area.interstitialAd);
        b.backButton.performClick();
        assertTrue(area.isFinishing());
    }
}
