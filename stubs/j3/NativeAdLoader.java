// Stand-in for the ad SDK's native ad loader: no network; delivers a blank native ad (every asset null, rating -1) on the main looper.
package j3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.yp;

public final class NativeAdLoader {
    /**
     * Context, unit id and request go unused; the SDK's loader requests the ad with them.
     */
    public static void load(Context context, String unitId, AdRequest request, NativeAdLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new yp(new BlankAd(), null)));
    }

    static final class BlankAd implements al {
        @Override public void w() { }
        @Override public String t() { return null; }
        @Override public Object h() { return null; }
        @Override public String r() { return null; }
        @Override public String n() { return null; }
        @Override public String M() { return null; }
        @Override public String x() { return null; }
        @Override public double e() { return -1.0d; }
        @Override public String l() { return null; }
    }
}
