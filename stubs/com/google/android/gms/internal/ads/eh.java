// Stand-in for the ad SDK's error logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class eh {
    public static void S(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
