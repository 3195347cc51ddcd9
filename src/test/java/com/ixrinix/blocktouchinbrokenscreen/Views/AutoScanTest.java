/*
 * Drives auto mode end to end under Robolectric. Tapping MainActivity's auto switch stores the
 * mode and starts FloatingView, and a start command opens the scan window. Each finger down on the
 * scan stores an area through PixelDatabaseHelper, and when the analysis time runs out the scan
 * closes and each visible stored area gets its own overlay window in FloatingView.pixelViews. The
 * test and the app code share static state on FloatingView and MainActivity, which setUp resets.
 * Time moves by hand: the Choreographer is paused, so helpers advance the main looper frame by
 * frame and delayed work runs in order.
 */
package com.ixrinix.blocktouchinbrokenscreen.Views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import app.models.AreaRecord;
import app.storage.PixelDatabaseHelper;

/** Auto mode: the auto switch, the scan window (FloatingView + app.overlay) and the pixel overlays it leaves. */
@RunWith(RobolectricTestRunner.class)
public class AutoScanTest {
    private Application app;
    /**
     * The store that areas touched during a scan go to and that getPixels reads back; the store
     * opened with 1 takes manual areas through insertManualView.
     */
    private PixelDatabaseHelper pixels;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // AsyncTask work runs inline on the calling thread, so anything handed to AsyncTask is
        // finished before the next test line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The scan bar's animation restarts itself for as long as the scan shows: frames follow the clock.
        ShadowChoreographer.setPaused(true);
        // The overlay permission is granted, so the services can add their windows.
        ShadowSettings.setCanDrawOverlays(true);
        // Statics outlive a single test, so each test resets the request flags and scan state that
        // a previous test may have left set.
        MainActivity.overlayRequested = false;
        MainActivity.scanRequested = false;
        MainActivity.overlaysVisible = false;
        FloatingView.scanProgress = 0;
        FloatingView.scanWindowManager = null;
        FloatingView.scanRunning = false;
        pixels = new PixelDatabaseHelper(app, 0);
        // A 3000 ms analysis means a scan ends after three seconds; tests pass 3100 or 3200 ms to
        // go just beyond that.
        settings().putString("durationofanalysisshard", "3000").commit();
    }

    private SharedPreferences.Editor settings() {
        return app.getSharedPreferences("settingsshardpref", 0).edit();
    }

    private String autoPref() {
        return app.getSharedPreferences("serviceonoffshard", 0).getString("autoscanshard", null);
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks while the switch reports itself pressed, as a finger would, then idles the main
     * looper so work the click posts is done before any check.
     */
    private static void tap(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the service for a start request as the system does, up to the first drawn frame. */
    private static ServiceController<FloatingView> run(Intent start) {
        // Flags 0 and start id 1 stand for the first start command; later starts in a test use ids
        // 2, 3 and so on.
        ServiceController<FloatingView> service = Robolectric.buildService(FloatingView.class, start).create().startCommand(0, 1);
        frame();
        return service;
    }

    private static void frame() {
        // With the Choreographer paused in setUp, a frame only comes when the clock moves on by
        // the frame delay, so this runs exactly the work due within one frame.
        ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
    }

    /** Lets time pass frame by frame, so work posted with a delay by earlier work runs on time too. */
    private static void pass(long millis) {
        // Time moves in whole frames. With a 10 ms delay, pass(25) runs frames at 0, 10 and 20,
        // three frames or 30 ms, so the time passed rounds up.
        for (long t = 0; t < millis; t += ShadowChoreographer.getFrameDelay().toMillis()) {
            frame();
        }
    }

    private Intent on() {
        return new Intent(app, FloatingView.class).putExtra("serviceon", "on");
    }

    private static void touch(int action, float... xy) {
        // One pointer per x, y pair, and integer division drops a trailing odd value. Pointer ids
        // run from 0, so an action built with pointer index 1 refers to the second pair.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The remaining arguments are zero, with precision 1. The event goes straight to the scan
        // view, which must report it consumed.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        assertTrue(FloatingView.scanView.dispatchTouchEvent(event));
    }

    private static void back() {
        // Back is sent as a down and then an up to this field inside the scan view, the way a key
        // press reaches a focused field.
        View field = FloatingView.scanView.findViewById(R.id.gobackedttxt);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static boolean scanShown() {
        // A view holds a window token only while it is attached to a window, so this tells whether
        // the scan window is on screen.
        return FloatingView.scanView.getWindowToken() != null;
    }

    @Test
    public void autoSwitchScansThenBlocksTheTouchedSpotAndOffRemovesTheOverlay() {
        // With a minimum area of 30, the overlay drawn later is 30 by 30, as checked below.
        settings().putString("progressminimumarea", "30").commit();
        main();
        CompoundButton auto = MainActivity.binding.autoScanSwitch;
        tap(auto);
        assertEquals("true", autoPref());
        // The tap started FloatingView; its intent is handed to run so the service sees what the
        // switch sent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatingView.class.getName(), start.getComponent().getClassName());
        ServiceController<FloatingView> service = run(start);
        assertTrue(scanShown());
        // The scan showed while the flag stayed false, so the switch's start alone brings up a
        // scan when no areas are stored.
        assertFalse(MainActivity.overlayRequested);

        // The touch is stored at once: its x goes into the record's id field and its y into y, and
        // the state is "visible" followed by the record's uniqueId.
        touch(MotionEvent.ACTION_DOWN, 120, 340);
        ArrayList<AreaRecord> stored = pixels.getPixels();
        assertEquals(1, stored.size());
        AreaRecord area = stored.get(0);
        assertEquals("120", area.id);
        assertEquals("340", area.y);
        assertEquals("visible " + area.uniqueId, area.state);
        assertEquals(255, Color.alpha(Integer.parseInt(area.color)));

        // 3100 ms passes the 3000 ms analysis time, so the scan has closed and the touched area
        // has its own window.
        pass(3100);
        assertFalse(scanShown());
        assertEquals(1, FloatingView.pixelViews.size());
        View overlay = FloatingView.pixelViews.get(0);
        assertNotNull(overlay.getWindowToken());
        // The MainActivity from main() is still resumed, and while the app is in front the overlay
        // is attached but GONE.
        assertEquals("hidden while the app is in front", View.GONE, overlay.getVisibility());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(120, params.x);
        assertEquals(340, params.y);
        assertEquals(30, params.width);
        assertEquals(30, params.height);
        assertEquals(Integer.parseInt(area.color),
                ((ColorDrawable) overlay.findViewById(R.id.pixelviewimg).getBackground()).getColor());

        tap(auto);
        assertEquals("false", autoPref());
        assertEquals(FloatingView.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric only records the stop request, so the test destroys the service itself; the
        // frame after it lets the overlay's removal finish.
        service.destroy();
        frame();
        assertNull(overlay.getWindowToken());
    }

    private ServiceController<FloatingView> scan() {
        // With the flag set and no stored areas, the start command opens the scan; withStoredAreas
        // shows that stored areas are drawn at once instead.
        MainActivity.overlayRequested = true;
        ServiceController<FloatingView> service = run(on());
        assertTrue(scanShown());
        return service;
    }

    private ArrayList<String> states() {
        ArrayList<String> states = new ArrayList<>();
        for (AreaRecord area : pixels.getPixels()) {
            // Keeps the first word of each state, so "visible 7" becomes "visible".
            states.add(area.state.split(" ")[0]);
        }
        return states;
    }

    @Test
    public void eachFingerDownStoresOneAreaAndPastTheMaximumItIsStoredGone() {
        settings().putString("maximumoverlyshard", "2").commit();
        scan();
        // Only the first finger's down and the second finger's pointer-down store areas; moves and
        // ups add nothing. So the store holds (10,20), then (30,40), then (50,60) as a third,
        // beyond the maximum of 2 and stored "gone".
        touch(MotionEvent.ACTION_DOWN, 10, 20);
        touch(MotionEvent.ACTION_MOVE, 15, 25);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 15, 25, 30, 40);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 15, 25, 30, 40);
        touch(MotionEvent.ACTION_UP, 15, 25);
        touch(MotionEvent.ACTION_DOWN, 50, 60);
        ArrayList<AreaRecord> stored = pixels.getPixels();
        assertEquals("30", stored.get(1).id);
        assertEquals("40", stored.get(1).y);
        assertEquals(java.util.Arrays.asList("visible", "visible", "gone"), states());
        assertEquals("0", app.getSharedPreferences("areamanagershardpref", 0).getString("selectviewtypeshard", null));
    }

    @Test
    public void savedVisibleCountDecidesAndIsRecountedOverBothStores() {
        // The saved count starts at "0" while the manual store already holds one visible area.
        settings().putString("maximumoverlyshard", "2").putString("selectedvalueshard", "0").commit();
        new PixelDatabaseHelper(app, 1).insertManualView("0", "0", "-1", "50", "50", "visible 1", "1");
        scan();
        touch(MotionEvent.ACTION_DOWN, 10, 20);
        // After the first touch, the count is recounted over both stores: 1 manual plus 1 auto
        // gives "2".
        assertEquals("2", app.getSharedPreferences("settingsshardpref", 0).getString("selectedvalueshard", null));
        touch(MotionEvent.ACTION_DOWN, 30, 40);
        // The first touch went by the saved 0 and was visible. The second meets the recounted 2,
        // equal to the maximum, and is stored gone.
        assertEquals(java.util.Arrays.asList("visible", "gone"), states());
    }

    @Test
    public void noAreaIsAddedOnceBothStoresHoldFifty() {
        PixelDatabaseHelper manual = new PixelDatabaseHelper(app, 1);
        // Fifty manual areas, all gone, bring both stores together to 50, at which a touch stores
        // nothing; gone areas count toward that limit too.
        for (int i = 0; i < 50; i++) {
            manual.insertManualView("0", "0", "-1", "50", "50", "gone " + i, "" + i);
        }
        scan();
        touch(MotionEvent.ACTION_DOWN, 10, 20);
        assertEquals(0, pixels.getPixels().size());
    }

    @Test
    public void progressBarMovesOnceASecondOverTheAnalysisTime() {
        // With 4000 ms, the bar steps by 100 / 4 = 25 each second: 25 at the first frame, 50 a
        // second later and 100 after the fourth step, when the scan ends.
        settings().putString("durationofanalysisshard", "4000").commit();
        scan();
        assertEquals(25, FloatingView.progressBar.getProgress());
        pass(1000);
        assertEquals(50, FloatingView.progressBar.getProgress());
        pass(3000);
        assertEquals(100, FloatingView.progressBar.getProgress());
        // scanProgress is back at 0 at the end, so the next scan starts from empty.
        assertEquals(0, FloatingView.scanProgress);
        assertFalse(scanShown());
    }

    @Test
    public void withStoredAreasTheServiceDrawsTheVisibleOnesAtOnce() {
        // Two stored areas, one visible and one gone; only the visible one should get a window.
        pixels.insertPixel("5", "6", "-65536", "visible 7", "7");
        pixels.insertPixel("8", "9", "-16776961", "gone 10", "10");
        // Even with the request flag set, stored areas mean no scan: the service draws them and
        // clears the flag.
        MainActivity.overlayRequested = true;
        run(on());
        assertNull("no scan", FloatingView.scanWindowManager);
        assertFalse(MainActivity.overlayRequested);
        assertEquals(1, FloatingView.pixelViews.size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) FloatingView.pixelViews.get(0).getLayoutParams();
        assertEquals(5, params.x);
        assertEquals(6, params.y);
        // No minimum area is set in setUp, so the window takes the default of 20.
        assertEquals("default minimum area", 20, params.width);
        assertEquals(Color.RED, ((ColorDrawable) FloatingView.pixelImages[0].getBackground()).getColor());
    }

    @Test
    public void backOnTheFirstScanClosesItTurnsAutoOffStopsTheServiceAndShowsTheAd() {
        main();
        // The switch is checked directly so that Back has something to turn off.
        MainActivity.binding.autoScanSwitch.setChecked(true);
        ServiceController<FloatingView> service = scan();
        // An interstitial ad is ready when the scan opens; it is null once it has been shown on
        // Back.
        assertNotNull(service.get().interstitialAd);
        touch(MotionEvent.ACTION_DOWN, 10, 20);
        // The touch before Back stores an area, but Back on a first scan closes the scan without
        // drawing anything.
        back();
        frame();
        assertFalse(scanShown());
        assertFalse(MainActivity.binding.autoScanSwitch.isChecked());
        assertEquals("false", autoPref());
        // The service stopped itself, unlike the rescan below, where Back leaves it running.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull("shown", service.get().interstitialAd);
        // 3200 ms passes the analysis end and no window appears, so the scan's timed end was
        // cancelled along with the scan.
        pass(3200);
        assertEquals("the scan's end was cancelled", 0, FloatingView.pixelViews.size());
    }

    @Test
    public void rescanKeepsTheOverlaysOnBackShowsThemAfterTheAdAndRedrawsEachSpotOnceAtItsEnd() {
        pixels.insertPixel("5", "6", "-65536", "visible 7", "7");
        pixels.insertPixel("8", "9", "-16776961", "visible 10", "10");
        // Auto is stored on, so MainActivity's switch starts checked.
        app.getSharedPreferences("serviceonoffshard", 0).edit().putString("autoscanshard", "true").commit();
        main();
        MainActivity.overlayRequested = true;
        ServiceController<FloatingView> service = run(on());
        // A copy of the two windows drawn at start, compared below by list equality with the live
        // list.
        ArrayList<View> drawn = new ArrayList<>(FloatingView.pixelViews);
        assertEquals(2, drawn.size());

        // The restart button sends a new start command without stopping the service; the test
        // delivers it to the same instance with start id 2.
        MainActivity.binding.restartButton.performClick();
        assertNull("the running service is kept", shadowOf(app).getNextStoppedService());
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        frame();
        assertTrue(scanShown());
        back();
        frame();
        assertNull("shown", service.get().interstitialAd);
        assertFalse(scanShown());
        // Back on a rescan leaves auto on and the service running; only the scan goes, and the ad
        // is shown.
        assertTrue(MainActivity.binding.autoScanSwitch.isChecked());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        pass(3200);
        // The same two views stay in pixelViews and are shown again once the ad is dismissed.
        assertEquals("the scan's end was cancelled", drawn, FloatingView.pixelViews);
        for (View view : drawn) {
            assertNotNull(view.getWindowToken());
            assertEquals("shown again once the ad is dismissed", View.VISIBLE, view.getVisibility());
        }

        // A second rescan, this time with a touch, whose end redraws all areas.
        MainActivity.binding.restartButton.performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        frame();
        touch(MotionEvent.ACTION_DOWN, 70, 80);
        pass(3100);
        assertFalse(scanShown());
        // The two old areas plus the new one at (70,80) give 3 windows. The old views are removed
        // and replaced, so each spot is drawn once.
        assertEquals(3, FloatingView.pixelViews.size());
        for (View view : drawn) {
            assertNull("old window removed", view.getWindowToken());
        }
        for (View view : FloatingView.pixelViews) {
            assertNotNull(view.getWindowToken());
        }
    }

    @Test
    public void anOffCommandClosesAShownScanAndWithNoScanShownDoesNothing() {
        // The first command is "off" with no scan shown, so it has nothing to close.
        Intent off = new Intent(app, FloatingView.class).putExtra("serviceon", "off");
        ServiceController<FloatingView> service = run(off);
        MainActivity.overlayRequested = true;
        // On the same instance, "on" with the flag set opens the scan.
        service.withIntent(on()).startCommand(0, 2);
        frame();
        assertTrue(scanShown());
        service.withIntent(off).startCommand(0, 3);
        assertFalse(scanShown());
        // A second "off" finds no scan and leaves the window manager field null.
        service.withIntent(off).startCommand(0, 4);
        assertNull(FloatingView.scanWindowManager);
    }

    @Test
    public void stoppingTheServiceDuringAScanClosesItAndNothingIsDrawnLater() {
        ServiceController<FloatingView> service = scan();
        touch(MotionEvent.ACTION_DOWN, 10, 20);
        // Destroying the service mid-scan closes the scan window at once.
        service.destroy();
        assertFalse(scanShown());
        pass(3200);
        // The touched area is never drawn, because the timed end does not run after destroy.
        assertEquals(0, FloatingView.pixelViews.size());
    }
}
