// Stand-in for the ad SDK's banner ad size (anchored adaptive; the stand-in banner shows nothing, so no size is kept).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /**
     * Returns a sizeless object; the real SDK computes a banner size.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }
}
