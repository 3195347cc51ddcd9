/*
 * Robolectric tests that drive the manual blocking screen. Each test opens AddManualActivity after
 * writing string settings to its preferences file, then sends touches, clicks or keys. It checks
 * the sticker's layout params, the service intent the screen records and the rows
 * PixelDatabaseHelper stores. The activities expose their views through static fields
 * (moveObjectView, viewBinding, MainActivity.binding) that the tests read directly. Robolectric
 * does not run a requested service, so startService builds ManualFloatingView from the recorded
 * intent, and the main looper is then advanced so the work it posts runs.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.models.AreaRecord;
import app.overlay.DoubleTapDetector;
import app.overlay.StickerView;
import app.storage.PixelDatabaseHelper;

/** Manual mode: placing the sticker on AddManualActivity and storing it as a blocked area. */
@RunWith(RobolectricTestRunner.class)
public class ManualAreaTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so every test starts with notifications and
        // overlay drawing allowed.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        // These statics outlive a single test, so they are cleared before each one to keep an
        // earlier run from leaking into the next.
        MainActivity.manualOverlayRequested = false;
        AddManualActivity.manualModeStarted = false;
        AddManualActivity.viewCount = 0;
        // MainActivity is created first because one test later reads
        // MainActivity.binding.manualScanSwitch.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Opens the add screen with the given settings (key, value, ...) and lets it lay out. */
    private AddManualActivity open(String... settings) {
        // Settings arrive as alternating key and value pairs, so an odd count throws at settings[i
        // + 1]; for example open("widthshard", "300") writes one string.
        SharedPreferences.Editor editor = app.getSharedPreferences("settingsshardpref", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < settings.length; i += 2) {
            editor.putString(settings[i], settings[i + 1]);
        }
        // commit writes synchronously, so the values are stored before the activity reads them in
        // onCreate.
        editor.commit();
        AddManualActivity activity = Robolectric.buildActivity(AddManualActivity.class).setup().get();
        // Idling the main looper lets posted layout run, so the sticker's width, height and
        // location are real when the test reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void touch(View view, int action, int x, int y) {
        // The event uses downTime and eventTime 0 and metaState 0; the x and y given here also
        // serve as its raw coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is returned to the MotionEvent pool once the view has handled it.
        event.recycle();
    }

    private static void key(AddManualActivity activity, int code) {
        // Only the down event is sent; no key-up follows.
        activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    private static RelativeLayout.LayoutParams params(View view) {
        // The cast throws ClassCastException if the sticker's parent does not give it
        // RelativeLayout params.
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    /** The service as the system starts it from the add screen's request. */
    private ManualFloatingView startService(AddManualActivity activity) {
        // getNextStartedService removes the intent from the recorded queue, so a later call
        // returns the next one or null; other tests use that null to show nothing was started.
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(ManualFloatingView.class.getName(), intent.getComponent().getClassName());
        assertEquals("on", intent.getStringExtra("serviceon"));
        // create, then startCommand with flags 0 and start id 1 hands the recorded intent to
        // onStartCommand.
        return Robolectric.buildService(ManualFloatingView.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void stickerDragsInsideTheScreenAndHandlesResizeAboveTheMinimum() {
        AddManualActivity activity = open();
        StickerView sticker = AddManualActivity.moveObjectView;
        int width = sticker.getWidth();
        int height = sticker.getHeight();
        // The starting size must exceed 150 px so the resize checks below have room on both sides.
        assertTrue(width > 150 && height > 150);
        assertEquals(View.VISIBLE, sticker.scaleHandle.getVisibility());

        // The first down records the grab point and hides the moveObjectImage hint.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.INVISIBLE, AddManualActivity.viewBinding.moveObjectImage.getVisibility());
        // The margins become 30 and 60, the finger's travel from the grab at (10, 10) to (40, 70).
        touch(sticker, MotionEvent.ACTION_MOVE, 40, 70);
        assertEquals(30, params(sticker).leftMargin);
        assertEquals(60, params(sticker).topMargin);
        // A far-right, negative-y move clamps the left margin to screenWidth minus the sticker
        // width and the top margin to 0.
        touch(sticker, MotionEvent.ACTION_MOVE, 100000, -500);
        assertEquals(AddManualActivity.screenWidth - width, params(sticker).leftMargin);
        assertEquals(0, params(sticker).topMargin);

        // Right handle: the width follows the finger; shrinking below 150 px is refused.
        touch(sticker.hScaleHandle, MotionEvent.ACTION_DOWN, 300, 300);
        // Moving from 300 to 360 grows the width by 60.
        touch(sticker.hScaleHandle, MotionEvent.ACTION_MOVE, 360, 300);
        assertEquals(width + 60, params(sticker).width);
        touch(sticker.hScaleHandle, MotionEvent.ACTION_MOVE, 200, 300);
        assertEquals(width + 60, params(sticker).width);

        // Bottom handle and corner handle.
        touch(sticker.vScaleHandle, MotionEvent.ACTION_DOWN, 300, 300);
        touch(sticker.vScaleHandle, MotionEvent.ACTION_MOVE, 300, 350);
        assertEquals(height + 50, params(sticker).height);
        touch(sticker.scaleHandle, MotionEvent.ACTION_DOWN, 300, 300);
        // The corner handle sets both sides together: after a 20 px move both are the original
        // plus 40, replacing the earlier +60 width and +50 height.
        touch(sticker.scaleHandle, MotionEvent.ACTION_MOVE, 300, 320);
        assertEquals(width + 40, params(sticker).width);
        assertEquals(height + 40, params(sticker).height);
        touch(sticker.scaleHandle, MotionEvent.ACTION_MOVE, 300, 200);
        assertEquals(width + 40, params(sticker).width);
    }

    @Test
    public void specificSizeHidesHandlesAndUsesTheSavedSize() {
        // freesizeshard "false" fixes the sticker at the stored 300 by 180.
        open("freesizeshard", "false", "widthshard", "300", "heightshard", "180");
        StickerView sticker = AddManualActivity.moveObjectView;
        assertEquals(View.INVISIBLE, sticker.scaleHandle.getVisibility());
        assertEquals(View.INVISIBLE, sticker.hScaleHandle.getVisibility());
        assertEquals(300, sticker.getWidth());
        assertEquals(180, sticker.getHeight());
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        // Even after the sticker is touched, its handles stay hidden in this mode.
        assertEquals(View.INVISIBLE, sticker.vScaleHandle.getVisibility());
    }

    @Test
    public void backgroundTapDeselectsAndNoticeFollowsDoubleTapSetting() {
        AddManualActivity activity = open();
        // The notice names both ways to store the area while double tap is allowed.
        assertEquals(" volume up or double tap", AddManualActivity.viewBinding.noticeManualText.getText().toString());
        StickerView sticker = AddManualActivity.moveObjectView;
        // A click on the background layout hides the sticker's handles, and touching the sticker
        // shows them again.
        AddManualActivity.viewBinding.mainRelativeLayout.performClick();
        assertEquals(View.INVISIBLE, sticker.scaleHandle.getVisibility());
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.VISIBLE, sticker.scaleHandle.getVisibility());

        // Opening again builds a new activity whose viewBinding replaces the static one, so the
        // assertion reads the second screen's notice.
        open("doubletapuncheck", "true");
        assertEquals("turned off in Settings", " volume up", AddManualActivity.viewBinding.noticeManualText.getText().toString());
    }

    @Test
    public void volumeUpStoresTheStickerAreaBlocksItAndOpensThePreview() {
        AddManualActivity activity = open();
        StickerView sticker = AddManualActivity.moveObjectView;
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_MOVE, 110, 210);
        // The looper runs so the new margins are laid out before getLocationOnScreen reads the
        // position.
        ShadowLooper.idleMainLooper();
        int[] location = new int[2];
        sticker.getLocationOnScreen(location);

        key(activity, KeyEvent.KEYCODE_VOLUME_UP);
        ManualFloatingView service = startService(activity);
        // The 100 ms advance runs work the service posts, including the database insert and adding
        // the overlay window.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        ArrayList<AreaRecord> rows = new PixelDatabaseHelper(app, 1).getManualViews();
        assertEquals(1, rows.size());
        AreaRecord row = rows.get(0);
        // The stored row keeps the on-screen x in the field named id and the y in y, both as
        // strings.
        assertEquals(String.valueOf(location[0]), row.id);
        assertEquals(String.valueOf(location[1]), row.y);
        assertEquals(String.valueOf(sticker.getWidth()), row.width);
        assertEquals(String.valueOf(sticker.getHeight()), row.height);
        assertEquals("Manual", row.label);
        assertEquals("visible " + row.uniqueId, row.state);
        // The overlay window is attached at the sticker's x and with its width.
        View overlay = ManualFloatingView.manualView;
        assertTrue(overlay.isAttachedToWindow());
        assertEquals(location[0], ManualFloatingView.manualLayoutParams.x);
        assertEquals(sticker.getWidth(), ManualFloatingView.manualLayoutParams.width);

        // A further 100 ms lets the main screen's switch and the "manualscanshard" preference
        // update before the preview check.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(MainActivity.binding.manualScanSwitch.isChecked());
        assertEquals("true", app.getSharedPreferences("serviceonoffshard", Context.MODE_PRIVATE)
                .getString("manualscanshard", null));
        assertTrue(activity.isFinishing());
        assertEquals(PreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void areaBeyondTheMaximumIsStoredGoneWithoutWindow() {
        // With "maximumoverlyshard" at 1, the new area is stored with state "gone" and no window
        // is attached.
        AddManualActivity activity = open("maximumoverlyshard", "1", "selectedvalueshard", "1");
        key(activity, KeyEvent.KEYCODE_VOLUME_UP);
        startService(activity);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AreaRecord row = new PixelDatabaseHelper(app, 1).getManualViews().get(0);
        assertEquals("gone " + row.uniqueId, row.state);
        assertFalse(ManualFloatingView.manualView.isAttachedToWindow());
    }

    @Test
    public void fiftyStoredAreasCloseTheScreenWithItsMessage() {
        // The second argument picks the store: 1 for manual views, 0 for pixels, as used in this
        // test.
        PixelDatabaseHelper manual = new PixelDatabaseHelper(app, 1);
        PixelDatabaseHelper auto = new PixelDatabaseHelper(app, 0);
        // 25 manual rows plus 25 pixel rows make 50 stored areas in total.
        for (int i = 0; i < 25; i++) {
            manual.insertManualView("" + i, "0", "0", "200", "200", "visible " + i, "" + i);
            auto.insertPixel("" + i, "0", "0", "visible " + i, "" + i);
        }
        AddManualActivity activity = open();
        key(activity, KeyEvent.KEYCODE_VOLUME_UP);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("View limits are exceeded"));
        // No service is requested once the limit is reached.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void volumeDownShowsTryAgainWhoseTapRestartsTheScreenAndBackCloses() {
        AddManualActivity activity = open();
        // Volume-down switches to the try-again image and hides the main layout.
        key(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(View.VISIBLE, AddManualActivity.viewBinding.tryAgainImage.getVisibility());
        assertEquals(View.GONE, AddManualActivity.viewBinding.mainRelativeLayout.getVisibility());
        // While try-again shows, volume-up only toasts and requests no service.
        key(activity, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals("Click on Try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());

        // Tapping try-again restores the layout, finishes this activity and starts a fresh
        // AddManualActivity.
        AddManualActivity.viewBinding.tryAgainImage.performClick();
        assertEquals(View.VISIBLE, AddManualActivity.viewBinding.mainRelativeLayout.getVisibility());
        assertTrue(activity.isFinishing());
        assertEquals(AddManualActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AddManualActivity second = open();
        key(second, KeyEvent.KEYCODE_BACK);
        assertTrue(second.isFinishing());
    }

    @Test
    public void doubleTapStoresOnlyWhenAllowedAndOnlyWithinOneWait() throws Exception {
        // With "doubletapuncheck" "true", two quick clicks on the sticker start nothing.
        AddManualActivity refused = open("doubletapuncheck", "true");
        AddManualActivity.moveObjectView.performClick();
        AddManualActivity.moveObjectView.performClick();
        assertNull(shadowOf(refused).getNextStartedService());

        AddManualActivity activity = open("doubletapuncheck", "false");
        StickerView sticker = AddManualActivity.moveObjectView;
        // The sticker's click listener is the DoubleTapDetector, so its waiting flag can be
        // polled.
        DoubleTapDetector detector = (DoubleTapDetector) shadowOf(sticker).getOnClickListener();
        sticker.performClick();
        // DelayedAction 15 ends the wait; the next tap is a first tap again.
        for (int i = 0; i < 100 && detector.waiting; i++) {
            Thread.sleep(20);
        }
        assertFalse(detector.waiting);
        // A lone tap after the wait has ended starts no service.
        sticker.performClick();
        assertNull(shadowOf(activity).getNextStartedService());
        // A second tap within the wait counts as a double tap, stores one area and finishes the
        // screen.
        sticker.performClick();
        startService(activity);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, new PixelDatabaseHelper(app, 1).getManualViews().size());
        assertTrue(activity.isFinishing());
    }
}
