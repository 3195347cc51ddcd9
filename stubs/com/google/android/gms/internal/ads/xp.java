// Stand-in for the ad SDK's native ad image.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class xp {
    public final Drawable b;

    public xp(Drawable b) {
        this.b = b;
    }
}
