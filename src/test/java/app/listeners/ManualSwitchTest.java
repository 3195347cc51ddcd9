/*
 * Drives MainActivity's manual scan switch under Robolectric, with overlay and notification
 * permission granted. With no stored areas, the switch turns itself back off, stores "false",
 * shows a toast, opens AddManualActivity, starts no service and stays disabled briefly. With
 * stored areas, it stores "true", opens PreviewActivity and starts ManualFloatingView with
 * serviceon set to on. The service then draws only the area marked visible, and destroying it
 * removes that overlay window.
 */
package app.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.PreviewActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.storage.PixelDatabaseHelper;

/** The main screen's manual switch (ToggleCheckedListener 1) and the stored areas it blocks. */
@RunWith(RobolectricTestRunner.class)
public class ManualSwitchTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        // Static flags on MainActivity outlive a single activity, so they are reset before each
        // build; otherwise a previous test's values would carry into this one.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity.manualOverlayRequested = false;
        MainActivity.overlaysVisible = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String stored() {
        // Reads the persisted switch state, the string "true" or "false" under manualscanshard, or
        // null if nothing was ever written.
        return app.getSharedPreferences("serviceonoffshard", Context.MODE_PRIVATE).getString("manualscanshard", null);
    }

    private static String next(Activity activity) {
        // Each call consumes one intent from the activity's started-activity queue. An empty queue
        // returns null, and getComponent then throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutStoredAreasTheSwitchGoesBackOffAndOpensTheAddScreen() {
        MainActivity.binding.manualScanSwitch.performClick();
        assertFalse(MainActivity.binding.manualScanSwitch.isChecked());
        assertEquals("false", stored());
        assertEquals("First add view!", ShadowToast.getTextOfLatestToast());
        assertEquals(AddManualActivity.class.getName(), next(main));
        assertNull(shadowOf(main).getNextStartedService());
        // The switch is disabled right after the click, and delayed main-looper work re-enables
        // it; idling 100 ms is enough for that to run.
        assertFalse(MainActivity.binding.manualScanSwitch.isEnabled());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(MainActivity.binding.manualScanSwitch.isEnabled());
    }

    @Test
    public void onDrawsEveryVisibleStoredAreaAndOffRemovesThem() {
        // Per the asserts below, the first two values become the overlay's x and y and the fourth
        // and fifth its width and height. The "visible" or "gone" prefix of the state decides
        // whether the area is drawn.
        PixelDatabaseHelper store = new PixelDatabaseHelper(app, 1);
        store.insertManualView("40", "60", "-65536", "200", "150", "visible 1", "1");
        store.insertManualView("0", "0", "-16776961", "200", "150", "gone 2", "2");
        MainActivity.binding.manualScanSwitch.performClick();
        assertEquals("true", stored());
        assertEquals(PreviewActivity.class.getName(), next(main));
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(ManualFloatingView.class.getName(), start.getComponent().getClassName());
        assertEquals("on", start.getStringExtra("serviceon"));

        ServiceController<ManualFloatingView> service =
                Robolectric.buildService(ManualFloatingView.class, start).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, ManualFloatingView.manualViews.size());
        View overlay = ManualFloatingView.manualViews.get(0);
        assertTrue(overlay.isAttachedToWindow());
        // Slot 0 holds the params of the drawn area, while slot 1, for the second stored area
        // marked gone, stays null instead of the array being compacted.
        assertEquals(40, service.get().pixelParams[0].x);
        assertEquals(60, service.get().pixelParams[0].y);
        assertEquals(200, service.get().pixelParams[0].width);
        assertEquals(150, service.get().pixelParams[0].height);
        assertNull(service.get().pixelParams[1]);
        // While the app is in the foreground new overlays start hidden.
        assertEquals(View.GONE, overlay.getVisibility());

        // Idles again before the second click, since the first test shows the switch stays
        // disabled until delayed work runs.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MainActivity.binding.manualScanSwitch.performClick();
        assertEquals("false", stored());
        assertEquals(ManualFloatingView.class.getName(),
                shadowOf(main).getNextStoppedService().getComponent().getClassName());
        // Robolectric only records the stop request, so destroy is what removes the overlay window
        // that the final assert checks.
        service.destroy();
        assertFalse(overlay.isAttachedToWindow());
    }
}
