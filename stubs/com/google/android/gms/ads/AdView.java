// Stand-in for the ad SDK's banner view: an empty frame; loading does nothing (no network, no content).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Ignores the request; the real SDK loads a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
