/*
 * Checks how the main screen obtains overlay permission before starting its scan services or
 * opening the add-manual screen, and how it asks for notification permission. Overlay permission
 * is simulated through ShadowSettings. Every overlay flow passes through the same terms dialog and
 * settings round trip, told apart by request code: 1 for auto scan, 2 for add manual, 3 for manual
 * scan. MainActivity's static request flags survive between tests, so setUp clears them.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The main screen's overlay-permission flows (request codes 1, 2, 3) and notification permission. */
@RunWith(RobolectricTestRunner.class)
public class MainPermissionTest {
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs AsyncTask work inline so that background steps finish before assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every test starts without overlay permission, so each flow has to ask for it.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity.overlayRequested = MainActivity.manualOverlayRequested = false;
    }

    private void open(boolean notificationsAllowed) {
        if (notificationsAllowed) shadowOf(app).grantPermissions(NOTIFY);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The switch is marked pressed before the click, as a user's touch would leave it, and then
     * queued work runs.
     */
    private static void tap(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Accepts the shown overlay dialog, answers the settings screen; returns its request code. */
    private int accept(boolean grant) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_ok).performClick();
        assertEquals("Please accept the terms & conditions", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.Title_e).performClick();
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MainActivity.overlayPermissionRequested);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The same intent is also recorded as a plain start, showing that it was launched once.
        assertEquals(request.intent, shadowOf(main).getNextStartedActivity());
        ShadowSettings.setCanDrawOverlays(grant);
        // The result is RESULT_OK whatever grant is, so the screen has to decide from
        // canDrawOverlays rather than from the result code.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(MainActivity.overlayPermissionRequested);
        return request.requestCode;
    }

    /** Without permission a tap leaves the switch off; once granted it is on and its service runs. */
    private void switchFlow(CompoundButton button, String key, int requestCode, Class<?> service) {
        SharedPreferences prefs = app.getSharedPreferences("serviceonoffshard", 0);
        tap(button);
        assertFalse(button.isChecked());
        assertEquals("false", prefs.getString(key, null));
        assertEquals(requestCode, accept(true));
        assertTrue(button.isChecked());
        assertEquals("true", prefs.getString(key, null));
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(service.getName() + " on", intent.getComponent().getClassName() + " " + intent.getStringExtra("serviceon"));
    }

    @Test
    public void autoSwitchAsksForOverlayPermissionThenStartsTheScanService() {
        open(true);
        switchFlow(MainActivity.binding.autoScanSwitch, "autoscanshard", 1, FloatingView.class);
        assertTrue(MainActivity.overlayRequested);
    }

    @Test
    public void manualSwitchAsksForOverlayPermissionThenStartsTheManualService() {
        // A manual view is stored first, so the manual flow runs with one present.
        new app.storage.PixelDatabaseHelper(app, 1).insertManualView("10", "20", "-65536", "50", "60", "visible 1", "1");
        open(true);
        switchFlow(MainActivity.binding.manualScanSwitch, "manualscanshard", 3, ManualFloatingView.class);
        assertTrue(MainActivity.manualOverlayRequested);
    }

    @Test
    public void addManualAsksForOverlayPermissionAndOpensAddScreenOnlyOnceGranted() {
        open(true);
        MainActivity.binding.addManualButton.performClick();
        Dialog later = ShadowDialog.getLatestDialog();
        later.findViewById(R.id.txt_later).performClick();
        assertFalse(later.isShowing());
        MainActivity.binding.addManualButton.performClick();
        assertEquals(2, accept(false));
        assertNull(shadowOf(main).getNextStartedActivity());
        MainActivity.binding.addManualButton.performClick();
        assertEquals(2, accept(true));
        assertEquals(AddManualActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationPermissionIsRequestedAndARefusalOffersAppSettings() {
        open(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.notification_ok).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{NOTIFY}, request.requestedPermissions);

        main.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{-1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(103, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
    }
}
