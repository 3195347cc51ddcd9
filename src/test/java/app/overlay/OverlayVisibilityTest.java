/*
 * Starts both overlay services with one stored area each, moves the process lifecycle to started,
 * then checks what decides overlay visibility. Process ON_STOP shows every overlay, and ON_START
 * hides them again. PreviewActivity shows them while it is open. After back, its interstitial
 * field is cleared, and tearing the preview down hides the overlays again. The setup also asserts
 * that building MainActivity a second time adds no process lifecycle observer.
 */
package app.overlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixrinix.blocktouchinbrokenscreen.Activity.*;
import com.ixrinix.blocktouchinbrokenscreen.Views.*;

import app.storage.PixelDatabaseHelper;
import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Overlays hidden in front, shown in the background, shown on the preview. */
@RunWith(RobolectricTestRunner.class)
public class OverlayVisibilityTest {
    private final List<View> overlays = new ArrayList<>();
    private LifecycleRegistry process;

    /** Both services draw a stored area (hidden: app in front); both main switches are on. */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity.overlaysVisible = false;
        app.getSharedPreferences("serviceonoffshard", 0).edit()
                .putString("autoscanshard", "true").putString("manualscanshard", "true").commit();
        // Store 0 gets an auto pixel and store 1 a manual area, each marked visible, so together
        // the services draw exactly the two overlays asserted below.
        new PixelDatabaseHelper(app, 0).insertPixel("5", "6", "-16776961", "visible 7", "7");
        new PixelDatabaseHelper(app, 1).insertManualView("10", "20", "-65536", "50", "60", "visible 1", "1");
        // Both static request flags are raised before the services are created, since the services
        // are built directly here rather than through the main switches.
        MainActivity.manualOverlayRequested = MainActivity.overlayRequested = true;
        Robolectric.buildService(ManualFloatingView.class).create();
        // The manual service is only created, while the auto service also receives a start command
        // with serviceon set to on. The idle then lets both draw their overlays.
        Robolectric.buildService(FloatingView.class, new Intent().putExtra("serviceon", "on")).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        overlays.addAll(ManualFloatingView.manualViews);
        overlays.addAll(FloatingView.pixelViews);
        assertEquals(2, overlays.size());

        Robolectric.buildActivity(MainActivity.class).setup();
        process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The observer count is read after the first MainActivity is built, so the second build
        // can be shown to add none.
        int observers = process.getObserverCount();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("observer registered once", observers, process.getObserverCount());
        // ON_START marks the process as in the foreground, the state in which overlays are
        // expected to be hidden; each test starts from here.
        process.handleLifecycleEvent(Event.ON_START);
    }

    private void assertShown(boolean shown) {
        for (View view : overlays) {
            assertEquals(shown ? View.VISIBLE : View.GONE, view.getVisibility());
        }
    }

    @Test
    public void overlaysShowInBackgroundAndHideInForeground() {
        process.handleLifecycleEvent(Event.ON_STOP);
        assertShown(true);
        process.handleLifecycleEvent(Event.ON_START);
        assertShown(false);
    }

    @Test
    public void previewShowsOverlaysWhileOpenAndItsAdOnBack() {
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        PreviewActivity preview = controller.get();
        assertShown(true);
        preview.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull("cleared once shown", preview.interstitialAd);
        assertTrue(preview.isFinishing());
        // Pausing, stopping and destroying the preview ends its effect, so the overlays return to
        // hidden because the process is still started.
        controller.pause().stop().destroy();
        assertShown(false);
    }
}
