/*
 * Robolectric tests of SettingsActivity: each opens the screen, clicks rows that show dialogs, and
 * checks the strings stored in "settingsshardpref" and the service intents recorded on the
 * application. The helpers cover the common steps. click returns the dialog a row opened, and tap
 * presses a switch around its click. scroll moves a NumberPicker so its listener fires. started
 * and stopped pop the next recorded service intent in order. SettingsActivity exposes its binding
 * and corner flags as statics, so ui is refreshed after every open and MainActivity.needsRefresh
 * is cleared before each test.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.RoundcornerFloatingview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.storage.PixelDatabaseHelper;
import databinding.SettingsBindings;

/** The settings screen: its dialogs, reset, double tap and the round-corner controls. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Class name of the round-corner service, compared with the recorded start and stop intents.
     */
    private static final String SERVICE = RoundcornerFloatingview.class.getName();
    private Application app;
    private SharedPreferences prefs;
    private SettingsBindings ui;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity.needsRefresh = false;
        // Mode 0 is MODE_PRIVATE; this is the same file the settings screen reads and writes.
        prefs = app.getSharedPreferences("settingsshardpref", 0);
    }

    private SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The binding is static and replaced by every new activity, so it is read again after each
        // build.
        ui = SettingsActivity.binding;
        return settings;
    }

    private String pref(String key) {
        return prefs.getString(key, null);
    }

    private static Dialog click(View view) {
        view.performClick();
        // getLatestDialog returns the most recently created dialog, so it is the row's dialog only
        // if the click showed one.
        return ShadowDialog.getLatestDialog();
    }

    // A user tap: pressed while its click runs.
    private static void tap(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // The event falls at the view's horizontal middle and y 1, with down and event time both
        // now.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getWidth() / 2f, 1, 0));
    }

    // What a user scroll of the picker does: set the value and tell the listener.
    private static void scroll(NumberPicker picker, int value) {
        // NumberPicker.setValue does not notify its listener, so the private setValueInternal is
        // called with notify true, as a user scroll would.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private Intent started() {
        // Pops the application's next recorded start, or null when none is queued.
        return shadowOf(app).getNextStartedService();
    }

    private String stopped() {
        // Throws NullPointerException if no stop was recorded.
        return shadowOf(app).getNextStoppedService().getComponent().getClassName();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void openedFromTheMainScreenItShowsTheStoredValues() {
        // Stored values: top corners off, corner progress 20, double tap unchecked, round-corner
        // switch on.
        prefs.edit().putString("topcornershard", "false").putString("progresscornershard", "20")
                .putString("doubletapuncheck", "true").putString("switchonoffshard", "on").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.binding.settingsButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The activity is built from the exact intent the main screen's settings button started.
        Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        ui = SettingsActivity.binding;

        assertEquals(View.VISIBLE, ui.topCornerUncheckImg.getVisibility());
        assertFalse(SettingsActivity.topCornersOn);
        // The radius text shows progress plus 5: 20 + 5 = 25.
        assertEquals("25", ui.radiusText.getText().toString());
        assertEquals(View.VISIBLE, ui.doubleTapUncheckImg.getVisibility());
        assertTrue(ui.roundCornerSwitch.isChecked());
        assertTrue(ui.radiusControl.isEnabled());
        // The switch is shown on from the stored value, yet opening sends no start intent.
        assertNull("opening does not start the corner service", started());
    }

    @Test
    public void durationPickerStoresMinutesOrThirtySeconds() {
        open();
        Dialog dialog = click(ui.durationRow);
        NumberPicker picker = dialog.findViewById(R.id.numberpicker);
        // The picker opens on the entry "30", shown with the unit "Second".
        assertEquals("30", picker.getDisplayedValues()[picker.getValue()]);
        assertEquals("Second", text(dialog, R.id.munitsectxt));
        // Index 2 changes the unit to minutes; OK stores 2 × 60 000 = 120 000 ms and the index
        // "2".
        scroll(picker, 2);
        assertEquals("Minute", text(dialog, R.id.munitsectxt));
        dialog.findViewById(R.id.okbtnduration).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("120000", pref("durationofanalysisshard"));
        assertEquals("2", pref("durationvalue"));

        dialog = click(ui.durationRow);
        picker = dialog.findViewById(R.id.numberpicker);
        // The stored index reopens the picker at 2.
        assertEquals(2, picker.getValue());
        scroll(picker, 0);
        assertEquals("Second", text(dialog, R.id.munitsectxt));
        dialog.findViewById(R.id.okbtnduration).performClick();
        // Index 0 stores 30 000 ms, thirty seconds, and index "0".
        assertEquals("30000", pref("durationofanalysisshard"));
        assertEquals("0", pref("durationvalue"));
    }

    @Test
    public void minimumAreaSeekbarShowsProgressPlusFiveAndStoresIt() {
        open();
        Dialog dialog = click(ui.minimumAreaRow);
        SeekBar seekBar = dialog.findViewById(R.id.minimumareaseekbar);
        // The bar opens at progress 15.
        assertEquals(15, seekBar.getProgress());
        seekBar.setProgress(30);
        // Progress 30 shows 35, and OK stores that shown value rather than the progress.
        assertEquals("35", text(dialog, R.id.percentageofminimumareatxt));
        dialog.findViewById(R.id.okbtnminimumarea).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("35", pref("progressminimumarea"));
    }

    @Test
    public void maximumOverlaysRejectsEmptyAndOutOfRangeValuesAndSavesWithoutAreas() {
        SettingsActivity settings = open();
        Dialog dialog = click(ui.maxOverlayRow);
        EditText field = dialog.findViewById(R.id.maximumoverlyedt);
        // The field starts at 50.
        assertEquals("50", field.getText().toString());
        // Each case pairs an input with its toast; all three keep the dialog open and store
        // nothing, so the accepted range is 1 to 50.
        String[][] cases = {{"", "Enter value"}, {"51", "Enter value below 50"}, {"0", "Enter value above 0"}};
        for (String[] c : cases) {
            field.setText(c[0]);
            dialog.findViewById(R.id.okbtnmaxoverly).performClick();
            assertEquals(c[1], toast());
            assertTrue(dialog.isShowing());
        }
        assertFalse(prefs.contains("maximumoverlyshard"));
        field.setText("5");
        dialog.findViewById(R.id.okbtnmaxoverly).performClick();
        assertEquals("5", pref("maximumoverlyshard"));
        assertEquals("Saved changes", toast());
        // With no stored areas, saving starts no other activity.
        assertNull("no area: the screen stays", shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void maximumOverlaysSavesHidesEveryAreaAndOpensTheAreaManager() {
        // One pixel row and one manual row, both visible, and a non-zero view type in the area
        // manager's preferences.
        new PixelDatabaseHelper(app, 0).insertPixel("10", "20", "-65536", "visible 7", "7");
        new PixelDatabaseHelper(app, 1).insertManualView("1", "2", "-1", "30", "40", "visible 8", "8");
        app.getSharedPreferences("areamanagershardpref", 0).edit().putString("selectviewtypeshard", "2").commit();
        SettingsActivity settings = open();
        Dialog dialog = click(ui.maxOverlayRow);
        ((EditText) dialog.findViewById(R.id.maximumoverlyedt)).setText("10");
        dialog.findViewById(R.id.okbtnmaxoverly).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("10", pref("maximumoverlyshard"));
        // Saving resets the view type to "0", hides both areas, flags the main screen for refresh,
        // then opens the area manager and finishes.
        assertEquals("0", app.getSharedPreferences("areamanagershardpref", 0).getString("selectviewtypeshard", null));
        assertEquals("gone 7", new PixelDatabaseHelper(app, 0).getPixels().get(0).state);
        assertEquals("gone 8", new PixelDatabaseHelper(app, 1).getManualViews().get(0).state);
        assertTrue(MainActivity.needsRefresh);
        assertEquals(AreaManagerActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void specificAreaSizeNeedsBothFieldsWithinTheScreen() {
        SettingsActivity settings = open();
        Dialog dialog = click(ui.specificSizeRow);
        View free = dialog.findViewById(R.id.checkfreesizeimg), specific = dialog.findViewById(R.id.uncheckfreesizeimg);
        EditText width = dialog.findViewById(R.id.widtheditspacificsize), height = dialog.findViewById(R.id.heighteditspacificsize);
        View done = dialog.findViewById(R.id.donebtnspacificarea);
        assertEquals(View.VISIBLE, free.getVisibility());
        // A touch on the width field moves the selection from free size to specific size.
        touch(width, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, free.getVisibility());
        assertEquals(View.VISIBLE, specific.getVisibility());

        width.setText("100");
        // Width alone is refused with "Enter value".
        done.performClick();
        assertEquals("Enter value", toast());
        // A height one above maxHeight is refused with a toast naming both limits.
        height.setText("" + (settings.maxHeight + 1));
        done.performClick();
        assertEquals("Enter width and height below " + settings.maxWidth + " x " + settings.maxHeight, toast());
        // Width 100 and height 80 are accepted: the dialog closes and free size is stored as
        // "false".
        height.setText("80");
        done.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("false", pref("freesizeshard"));
        assertEquals("100", pref("widthshard"));
        assertEquals("80", pref("heightshard"));

        dialog = click(ui.specificSizeRow);
        width = dialog.findViewById(R.id.widtheditspacificsize);
        // The stored width refills the field on the next opening.
        assertEquals("100", width.getText().toString());
        // Tapping the specific-size image clears the width and selects free size again, and done
        // stores "true".
        dialog.findViewById(R.id.uncheckfreesizeimg).performClick();
        assertEquals("", width.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.checkfreesizeimg).getVisibility());
        dialog.findViewById(R.id.donebtnspacificarea).performClick();
        assertEquals("true", pref("freesizeshard"));
    }

    @Test
    public void resetYesRestoresTheReadersDefaultsAndNoKeepsThem() {
        prefs.edit().putString("durationofanalysisshard", "120000").putString("widthshard", "100")
                .putString("topcornershard", "false").putString("progresscornershard", "10")
                .putString("doubletapuncheck", "true").commit();
        open();
        click(ui.resetRow);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Button clicks in an AlertDialog reach their listener through a handler message, so the
        // looper is idled before checking.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());
        // No keeps the stored duration.
        assertEquals("120000", pref("durationofanalysisshard"));

        click(ui.resetRow);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Yes stores 30 000 ms, removes the stored width and clears the double-tap flag.
        assertEquals("30000", pref("durationofanalysisshard"));
        assertFalse(prefs.contains("widthshard"));
        assertEquals("false", pref("doubletapuncheck"));
        // The radius text, top-corner flag and both check images are redrawn from the reset
        // values.
        assertEquals("50", ui.radiusText.getText().toString());
        assertTrue(SettingsActivity.topCornersOn);
        assertEquals(View.VISIBLE, ui.topCornerCheckImg.getVisibility());
        assertEquals(View.VISIBLE, ui.doubleTapCheckImg.getVisibility());
    }

    @Test
    public void doubleTapImagesSwapAndStoreTheirValue() {
        open();
        ui.doubleTapCheckImg.performClick();
        // Tapping the checked image stores "true" under "doubletapuncheck" and shows the unchecked
        // one; tapping that restores "false".
        assertEquals("true", pref("doubletapuncheck"));
        assertEquals(View.GONE, ui.doubleTapCheckImg.getVisibility());
        ui.doubleTapUncheckImg.performClick();
        assertEquals("false", pref("doubletapuncheck"));
        assertEquals(View.VISIBLE, ui.doubleTapCheckImg.getVisibility());
    }

    @Test
    public void cornerSwitchStartsAndStopsTheServiceAndTheRadiusControl() {
        SettingsActivity settings = open();
        // With no stored switch state the radius control starts disabled.
        assertFalse(ui.radiusControl.isEnabled());
        tap(ui.roundCornerSwitch);
        Intent start = started();
        assertEquals(SERVICE, start.getComponent().getClassName());
        assertEquals("on", start.getStringExtra("serviceon"));
        // The start intent carries the radius as "50" under the extra "radious".
        assertEquals("50", start.getStringExtra("radious"));
        assertEquals("on", pref("switchonoffshard"));
        assertTrue(ui.radiusControl.isEnabled());

        // A second tap stops the service, stores "off" and disables the radius control again.
        tap(ui.roundCornerSwitch);
        assertEquals(SERVICE, stopped());
        assertEquals("off", pref("switchonoffshard"));
        assertFalse(ui.radiusControl.isEnabled());
    }

    @Test
    public void cornerSwitchWithoutOverlayPermissionAsksForIt() {
        // Without overlay permission the switch tap shows the terms dialog, leaves the switch off
        // and starts nothing.
        ShadowSettings.setCanDrawOverlays(false);
        SettingsActivity settings = open();
        tap(ui.roundCornerSwitch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(ui.roundCornerSwitch.isChecked());
        assertNull(started());

        dialog.findViewById(R.id.txt_ok).performClick();
        // OK is refused until the checkbox is ticked.
        assertEquals("Please accept the terms & conditions", toast());
        ((CheckBox) dialog.findViewById(R.id.simpleCheckBox)).setChecked(true);
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
        // With the box ticked, OK closes the dialog and asks for overlay permission with request
        // code 1.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        assertEquals(1, request.requestCode);
    }

    @Test
    public void radiusSeekbarShowsProgressPlusFiveAndRestartsARunningService() {
        prefs.edit().putString("switchonoffshard", "on").commit();
        open();
        SeekBar radius = ui.radiusControl;
        // setProgress 10 shows 15 and stores the progress "10".
        radius.setProgress(10);
        assertEquals("15", ui.radiusText.getText().toString());
        assertEquals("10", pref("progresscornershard"));

        // The touch lands at the bar's middle and may move its progress, so the expected radius is
        // read after it.
        touch(radius, MotionEvent.ACTION_DOWN);
        touch(radius, MotionEvent.ACTION_UP);
        // Releasing the bar while the switch is stored on stops the service and starts it again
        // with progress plus 5.
        assertEquals(SERVICE, stopped());
        assertEquals("" + (radius.getProgress() + 5), started().getStringExtra("radious"));
    }

    @Test
    public void cornerImagesStoreTheChoiceAndRestartOnlyARunningService() {
        open();
        // With the service off, unchecking the top corners stores "false" and starts nothing.
        ui.topCornerCheckImg.performClick();
        assertFalse(SettingsActivity.topCornersOn);
        assertEquals("false", pref("topcornershard"));
        assertEquals(View.VISIBLE, ui.topCornerUncheckImg.getVisibility());
        assertNull(started());

        tap(ui.roundCornerSwitch);
        // The switch's own start is popped so the next started() reads only what the corner images
        // send.
        started();
        ui.bottomCornerCheckImg.performClick();
        assertFalse(SettingsActivity.bottomCornersOn);
        // With the service on, each corner change sends a new start intent.
        assertEquals("on", started().getStringExtra("serviceon"));
        ui.topCornerUncheckImg.performClick();
        assertTrue(SettingsActivity.topCornersOn);
        assertEquals("true", pref("topcornershard"));
        assertNotNull(started());
    }

    @Test
    public void backLeavesTheScreen() {
        SettingsActivity settings = open();
        ui.backButton.performClick();
        assertTrue(settings.isFinishing());
    }
}
