/*
 * Drives the splash screen of SplashscreenActivity. Mode 0 plays the splash GIF once in the splash
 * image view. Any other mode moves on to MainActivity, shows the interstitial ad if one is
 * present, and finishes the splash.
 */
package app.listeners;

import android.content.Intent;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.SplashscreenActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public final class SplashRunnable implements Runnable {
    public final int mode;
    public final SplashscreenActivity activity;

    public SplashRunnable(SplashscreenActivity splashscreenActivity, int n) {
        this.mode = n;
        this.activity = splashscreenActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                try {
                    // Decoding the GIF resource can throw IOException. In that case the stack
                    // trace is printed and the image view keeps its current drawable.
                    GifDrawable gifDrawable = new GifDrawable(this.activity.getResources(), R.drawable.splashgif);
                    // A loop count of 1 plays the animation a single time.
                    gifDrawable.setLoopCount(1);
                    gifDrawable.start();
                    this.activity.bindings.splashGif.setImageDrawable(gifDrawable);
                    return;
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                    return;
                }

            }
        }
        // MainActivity is started before finish(), so the splash screen leaves the back stack as
        // the next screen opens.
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        // interstitialAd is optional. When present, it is shown before this activity finishes, with a
        // mode 3 callback.
        if (this.activity.interstitialAd != null) {
            this.activity.interstitialAd.show(this.activity);
            this.activity.interstitialAd.setCallback(new OverlayVisibilityCallback(this.activity, 3));
        }
        this.activity.finish();
    }
}
