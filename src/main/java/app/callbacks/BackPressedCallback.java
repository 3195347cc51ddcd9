/*
 * Back-press handler created with an enabled flag. In mode 1 it shows the area manager's
 * interstitial when one exists, attaches an OverlayVisibilityCallback, and then finishes the
 * activity. In other modes it does nothing, so while enabled the back press is consumed.
 */
package app.callbacks;

import androidx.activity.OnBackPressedCallback;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;

import app.listeners.OverlayVisibilityCallback;

/**
 * Back handling of a screen; mode 1 is the area manager: a loaded interstitial is shown on the way
 * out, then the screen closes without waiting for the ad.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final AreaManagerActivity owner;
    public final int mode;

    public BackPressedCallback(AreaManagerActivity owner, boolean enabled, int mode) {
        super(enabled);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.mode) {
            case 1:
                AreaManagerActivity activity = this.owner;
                // When interstitialAd is null, no ad is shown and the screen just closes.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                    activity.interstitialAd.setCallback(new OverlayVisibilityCallback(activity, 0));
                }
                activity.finish();
                return;
        }
    }
}
