/*
 * Shows the preview layout and flips shared overlay state while it is on screen: onStart sets
 * MainActivity.overlaysVisible and runs the observer's background step, and onStop undoes both
 * with the foreground step. Because onStart and onStop always come in pairs, the flag is true
 * exactly while this screen is visible.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import android.os.Bundle;

import com.ixrinix.blocktouchinbrokenscreen.R;

import app.ads.AdHelper;
import app.base.ActivityBase;
import app.listeners.ActivityFieldSetter;
import app.listeners.OverlayVisibilityCallback;
import app.overlay.LifecycleVisibilityObserver;
import fullscreenad.FullScreenAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Lets the user see the blocked areas: while this screen is visible the overlays of the switches
 * that are on are shown (they are otherwise hidden while the app is in the foreground), and new
 * overlays start visible. Back shows the interstitial, if one has loaded, and closes the screen.
 */
public class PreviewActivity extends ActivityBase {
    public FullScreenAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        if (AdHelper.shouldShowAds(this)) {
            // ActivityFieldSetter code 2 receives this screen's interstitial.
            FullScreenAd.load(this, getString(R.string.pbe_interstitial_id), new AdRequest.Builder().build(), new ActivityFieldSetter(this, 2));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.overlaysVisible = true;
        // A fresh observer is used only to call its background step directly; it is never
        // registered, so the process-wide observer added by MainActivity is untouched.
        new LifecycleVisibilityObserver().onEnterBackground();
    }

    @Override
    public void onStop() {
        super.onStop();
        MainActivity.overlaysVisible = false;
        new LifecycleVisibilityObserver().onEnterForeground();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // The callback is set after show, and finish runs whether or not an ad was shown, so
            // back always closes the screen.
            interstitialAd.setCallback(new OverlayVisibilityCallback(this, 2));
        }
        finish();
    }
}
