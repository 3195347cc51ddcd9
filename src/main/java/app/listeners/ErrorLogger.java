package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import loaderror.LoadError;

/**
 * Formats an error's domain, numeric code and message into one line and logs it.
 */
public final class ErrorLogger extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadError error) {
        Log.e("ErrorLogger", String.format("domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage()));
    }
}
