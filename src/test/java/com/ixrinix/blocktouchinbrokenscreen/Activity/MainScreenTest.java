/*
 * Covers the splash screen's handoff to the main screen and the main screen's switches, buttons,
 * overflow popup and native ad. Each test builds MainActivity through Robolectric and reads its
 * controls through the static binding. Started activities and services are read from the shadows.
 * Notification permission is granted up front so no dialog interferes, and the static
 * scanRequested flag is reset because it survives between tests.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Splash, the main screen's switches and buttons, its overflow popup and its native ad. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity.scanRequested = false;
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the next started intent, so each call consumes one launch in order.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashShowsImageThenOpensMainShowsItsAdAndFinishes() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        assertTrue(splash.bindings.splashGif.getDrawable() instanceof pl.droidsonroids.gif.GifDrawable);
        assertNotNull(splash.interstitialAd);
        ShadowLooper.idleMainLooper(SplashscreenActivity.SPLASH_DELAY, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertOpened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertNull("cleared once shown", splash.interstitialAd);
    }

    @Test
    public void switchesAreRestoredWithoutStartingAnything() {
        app.getSharedPreferences("serviceonoffshard", 0).edit()
                .putString("autoscanshard", "true").putString("manualscanshard", "true").commit();
        open();
        assertTrue(MainActivity.binding.autoScanSwitch.isChecked() && MainActivity.binding.manualScanSwitch.isChecked());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        open();
        MainActivity.binding.areaManagerButton.performClick();
        assertOpened(main, AreaManagerActivity.class);
        MainActivity.binding.settingsButton.performClick();
        assertOpened(main, SettingsActivity.class);
        MainActivity.binding.previewButton.performClick();
        assertOpened(main, PreviewActivity.class);
    }

    @Test
    public void restartStartsANewScan() {
        ShadowSettings.setCanDrawOverlays(true);
        open();
        MainActivity.binding.restartButton.performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FloatingView.class.getName() + "on", service.getComponent().getClassName() + service.getStringExtra("serviceon"));
        assertTrue(MainActivity.scanRequested);
    }

    @Test
    public void addManualOpensAddScreenAndShowsTheAdEverySecondClick() {
        ShadowSettings.setCanDrawOverlays(true);
        open();
        for (int click = 1; click <= 2; click++) {
            MainActivity.binding.addManualButton.performClick();
            assertOpened(main, AddManualActivity.class);
            ShadowLooper.idleMainLooper();
            assertEquals("ad shown on click " + click, click == 2, main.interstitialAd == null);
        }
    }

    /**
     * The menu button shows popupWindow, and tapping any item dismisses it.
     */
    private void clickPopupItem(int id) {
        MainActivity.binding.menuButton.performClick();
        assertTrue(main.popupWindow.isShowing());
        main.popupWindow.getContentView().findViewById(id).performClick();
        assertFalse(main.popupWindow.isShowing());
    }

    @Test
    public void popupSharesRatesShowsPolicyAndInstructions() {
        open();
        clickPopupItem(R.id.share_app);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("http://play.google.com/store/apps/details?id=" + app.getPackageName()));

        clickPopupItem(R.id.rate_app);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        clickPopupItem(R.id.privacy_app);
        assertOpened(main, PrivacyPolicyActivity.class);
        Activity policy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertEquals(app.getString(R.string.privacy_policy), ((TextView) policy.findViewById(R.id.privacy_policy_text)).getText().toString());

        clickPopupItem(R.id.instructions_app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.instructions_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nativeAdFillsPlaceholderAndHidesMissingAssets() {
        open();
        assertEquals(View.GONE, MainActivity.binding.adLoadingView.getVisibility());
        assertNotNull(main.currentNativeAd);
        FrameLayout placeholder = main.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        NativeAdView ad = (NativeAdView) placeholder.getChildAt(0);
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
    }
}
