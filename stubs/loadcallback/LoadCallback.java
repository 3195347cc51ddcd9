// Stand-in for the ad SDK's interstitial load callback.
package loadcallback;

import loaderror.LoadError;

public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadError error);
}
