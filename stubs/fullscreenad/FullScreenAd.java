// Stand-in for the ad SDK's interstitial (full-screen) ad: no network, no content; load delivers a blank ad and show reports shown then dismissed, all on the main looper.
package fullscreenad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import contentcallback.ContentCallback;
import loadcallback.LoadCallback;

public final class FullScreenAd {
    public ContentCallback callback;

    /**
     * Context, unit id and request go unused and the load never fails; the SDK fetches the ad with
     * them.
     */
    public static void load(Context context, String unitId, AdRequest request, LoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onLoaded(new FullScreenAd()));
    }

    public void setCallback(ContentCallback callback) {
        this.callback = callback;
    }

    // The callback is read when the posts run, so one set right after show still gets both calls.
    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (callback != null) {
                callback.onShown();
            }
        });
        handler.post(() -> {
            if (callback != null) {
                callback.onDismissed();
            }
        });
    }
}
