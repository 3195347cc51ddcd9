/*
 * Runs a fixed sequence in onCreate: the layout first, then SplashRunnable code 0 synchronously,
 * then the ad request when ads are allowed, and last the delayed code-1 step, so the interstitial
 * has the whole delay to load before that step looks for it.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import android.os.Bundle;
import android.os.Handler;

import com.ixrinix.blocktouchinbrokenscreen.R;

import app.ads.AdHelper;
import app.base.ActivityBase;
import app.listeners.ActivityFieldSetter;
import app.listeners.SplashRunnable;
import databinding.SplashBindings;
import fullscreenad.FullScreenAd;
import com.google.android.gms.ads.AdRequest;

/**
 * The launcher screen: shows the splash image, loads its interstitial and after SPLASH_DELAY
 * opens the main screen (SplashRunnable 1 also shows the ad if it has arrived).
 */
public class SplashscreenActivity extends ActivityBase {
    /**
     * Milliseconds between onCreate and SplashRunnable code 1.
     */
    public static final long SPLASH_DELAY = 3000;
    public SplashBindings bindings;
    public FullScreenAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindings = SplashBindings.inflate(getLayoutInflater());
        setContentView(bindings.root);
        // Called directly, not posted, so it completes before the ad request starts.
        new SplashRunnable(this, 0).run();
        if (AdHelper.shouldShowAds(this)) {
            FullScreenAd.load(this, getString(R.string.pbe_interstitial_id), new AdRequest.Builder().build(), new ActivityFieldSetter(this, 3));
        }
        // Nothing here removes the posted runnable, so it still runs if the screen closes before
        // the delay ends.
        new Handler().postDelayed(new SplashRunnable(this, 1), SPLASH_DELAY);
    }
}
