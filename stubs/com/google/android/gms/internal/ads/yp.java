// Stand-in for the ad SDK's native ad implementation: its remote assets and its icon image.
package com.google.android.gms.internal.ads;

import j3.LoadedAd;

public final class yp extends LoadedAd {
    public final al a;
    public final xp c;

    public yp(al a, xp c) {
        this.a = a;
        this.c = c;
    }
}
