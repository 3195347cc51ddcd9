// Stand-in for the ad SDK's native ad loaded listener.
package j3;

import com.google.android.gms.internal.ads.yp;

public interface NativeAdLoadedListener {
    void onNativeAdLoaded(yp ad);
}
