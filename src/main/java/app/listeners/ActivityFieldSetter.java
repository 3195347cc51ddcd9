/*
 * Receives the result of a full-screen ad load and stores the ad in, or clears it from, the
 * interstitialAd field of the screen or service that asked for it. The mode chosen at construction
 * picks the owner's class, and the wrapper is cast to that class on every callback: 0
 * AreaManagerActivity, 1 MainActivity, 2 PreviewActivity, 3 SplashscreenActivity, and any other
 * value FloatingView. A failed load sets the field to null, so the owner holds no ad. A successful
 * load goes through set.
 */
package app.listeners;

import android.content.ContextWrapper;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.PreviewActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.SplashscreenActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

import fullscreenad.FullScreenAd;
import loadcallback.LoadCallback;
import loaderror.LoadError;

public final class ActivityFieldSetter extends LoadCallback {

    /**
     * Must match the wrapper's real class, because a mismatch makes the cast throw
     * ClassCastException when a callback arrives.
     */
    public final int mode;
    public final ContextWrapper wrapper;

    public ActivityFieldSetter(ContextWrapper wrapper, int mode) {
        super();
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        switch (mode) {
            case 0:
                ((AreaManagerActivity) wrapper).interstitialAd = null;
                break;
            case 1:
                ((MainActivity) wrapper).interstitialAd = null;
                break;
            case 2:
                ((PreviewActivity) wrapper).interstitialAd = null;
                break;
            case 3:
                ((SplashscreenActivity) wrapper).interstitialAd = null;
                break;
            default:
                ((FloatingView) wrapper).interstitialAd = null;
                break;
        }
    }

    @Override
    public final void onLoaded(Object loaded) {
        // Every mode takes the same path. The switch only forwards the loaded object, which must
        // be a FullScreenAd or the cast throws, to set, where the mode matters.
        switch (mode) {
            case 0:
                set((FullScreenAd) loaded);
                break;
            case 1:
                set((FullScreenAd) loaded);
                break;
            case 2:
                set((FullScreenAd) loaded);
                break;
            case 3:
                set((FullScreenAd) loaded);
                break;
            default:
                set((FullScreenAd) loaded);
                break;
        }
    }

    public final void set(FullScreenAd ad) {
        switch (mode) {
            case 0:
                ((AreaManagerActivity) wrapper).interstitialAd = ad;
                break;
            case 1:
                ((MainActivity) wrapper).interstitialAd = ad;
                break;
            case 2:
                ((PreviewActivity) wrapper).interstitialAd = ad;
                break;
            case 3:
                ((SplashscreenActivity) wrapper).interstitialAd = ad;
                break;
            default:
                ((FloatingView) wrapper).interstitialAd = ad;
                break;
        }
    }
}
