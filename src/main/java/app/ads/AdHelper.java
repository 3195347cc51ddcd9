/*
 * Gives screens one static check, shouldShowAds, which asks ConnectivityManager whether any
 * network is active. The constructor keeps no state.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Decides whether a screen requests ads: only while the device has an active network.
 */
public final class AdHelper {

    /**
     * The stand-in ads need no start-up, so creating the helper does nothing more.
     */
    public AdHelper(Context context) {
    }

    public static boolean shouldShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the service is unavailable or no network is active. getActiveNetwork
        // needs API 23.
        return manager != null && manager.getActiveNetwork() != null;
    }
}
