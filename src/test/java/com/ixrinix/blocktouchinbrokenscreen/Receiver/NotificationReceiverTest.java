/*
 * Tests three ways the scan services are switched off or brought back: the "Stop service" action
 * of FloatingView's foreground notification, leaving AddManualActivity or AreaManagerActivity with
 * Home, and removing the task. Each test starts from setUp's state, where both scan preferences
 * and the settings switch are on and a MainActivity has been set up so its static binding exists.
 * Results are read from Robolectric's queues of started and stopped service intents through
 * services(). The preferences are read through assertStoredOff, which expects all three values
 * turned off.
 */
package com.ixrinix.blocktouchinbrokenscreen.Receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixrinix.blocktouchinbrokenscreen.Activity.*;
import com.ixrinix.blocktouchinbrokenscreen.Views.*;

import app.storage.PixelDatabaseHelper;

import java.util.HashSet;
import java.util.Set;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** "Stop service", restart on leaving a screen with Home, and task removal. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    private Application app;
    /**
     * Two preference files: services holds a "true"/"false" string per mode, settings holds the
     * "on"/"off" switch.
     */
    private SharedPreferences services, settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        services = app.getSharedPreferences("serviceonoffshard", 0);
        settings = app.getSharedPreferences("settingsshardpref", 0);
        // commit, unlike apply, finishes before it returns, so the MainActivity set up below
        // already reads both modes and the switch as on.
        services.edit().putString("autoscanshard", "true").putString("manualscanshard", "true").commit();
        settings.edit().putString("switchonoffshard", "on").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity may leave these request flags set; clearing them lets the Home
        // test see them turn true only by leaving a screen.
        MainActivity.overlayRequested = MainActivity.manualOverlayRequested = false;
    }

    /**
     * Drains one of Robolectric's service-intent queues until it returns null, so each call sees
     * only intents sent since the previous call. Started intents get their "serviceon" extra
     * appended: FloatingView started with "on" gives its class name plus " on". Stopped intents
     * give the class name alone. The set drops duplicates and order.
     */
    private Set<String> services(boolean started) {
        Set<String> names = new HashSet<>();
        for (Intent i; (i = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null; ) {
            names.add(i.getComponent().getClassName() + (started ? " " + i.getStringExtra("serviceon") : ""));
        }
        return names;
    }

    @Test
    public void stopServiceActionStopsTheThreeServicesAndStoresTheirOffState() throws Exception {
        // Creating FloatingView is enough for its foreground notification to exist; the first
        // action is the one tapped here.
        Notification notification = shadowOf(Robolectric.buildService(FloatingView.class).create().get()).getLastForegroundNotification();
        assertEquals("Stop service", notification.actions[0].title.toString());
        // Fires the action's PendingIntent as a tap would; idling the main looper next delivers it
        // before the checks run.
        notification.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertTrue(services(false).containsAll(Set.of(FloatingView.class.getName(),
                ManualFloatingView.class.getName(), RoundcornerFloatingview.class.getName())));
        assertStoredOff();
        // The binding is the one from setUp's MainActivity, so the switches must flip in the
        // activity that was open.
        assertFalse(MainActivity.binding.autoScanSwitch.isChecked() || MainActivity.binding.manualScanSwitch.isChecked());
    }

    @Test
    public void leavingWithHomeRestartsTheServiceOfEachSwitchThatIsOnWhichRedrawsEachAreaOnce() {
        // One stored visible area, so a correct restart draws exactly one window.
        new PixelDatabaseHelper(app, 0).insertPixel("5", "6", "-65536", "visible 7", "7");
        // The same created auto service handles the restart after each screen, so the second round
        // checks that an area already drawn is not drawn twice.
        ServiceController<FloatingView> auto = Robolectric.buildService(FloatingView.class,
                new Intent().putExtra("serviceon", "on")).create();
        for (Class<? extends Activity> screen : new Class[]{AddManualActivity.class, AreaManagerActivity.class}) {
            // userLeaving is the callback a Home press gives, so this stands for leaving the
            // screen with Home.
            Robolectric.buildActivity(screen).setup().userLeaving();
            assertEquals(screen.getName(), Set.of(FloatingView.class.getName() + " on",
                    ManualFloatingView.class.getName() + " on"), services(true));
            assertTrue(MainActivity.overlayRequested && MainActivity.manualOverlayRequested);
            // Delivers the restart to the existing service instance instead of a new one, as
            // happens while a service runs.
            auto.startCommand(0, 1);
            assertEquals("one window per area", 1, FloatingView.pixelViews.size());
            assertNotNull(FloatingView.pixelViews.get(0).getWindowToken());
            // Cleared so the next screen's round must set both flags again.
            MainActivity.overlayRequested = MainActivity.manualOverlayRequested = false;
        }
    }

    @Test
    public void removingTheTaskStoresEachServiceOff() {
        // A null intent is passed, so each service's handler must work without the removed task's
        // intent.
        Robolectric.buildService(FloatingView.class).create().get().onTaskRemoved(null);
        Robolectric.buildService(ManualFloatingView.class).create().get().onTaskRemoved(null);
        Robolectric.buildService(RoundcornerFloatingview.class).create().get().onTaskRemoved(null);
        assertStoredOff();
    }

    /**
     * The three values are joined into one string so a failure shows all of them at once.
     */
    private void assertStoredOff() {
        assertEquals("false false off", services.getString("autoscanshard", null) + " "
                + services.getString("manualscanshard", null) + " " + settings.getString("switchonoffshard", null));
    }
}
