// Stand-in for the ad SDK's ad listener and its "failed to load" callback.
package com.google.android.gms.ads;

import loaderror.LoadError;

public class AdListener {
    public void onAdFailedToLoad(LoadError error) {
    }
}
