package app.listeners;

import android.util.Log;

/**
 * Formats an error's domain, numeric code and message into one line and logs it.
 */
public final class ErrorLogger extends u2.b_2 {
    @Override
    public final void b(u2.k_2 error) {
        Log.e("ErrorLogger", String.format("domain: %s, code: %d, message: %s", new Object[]{(String) error.d, Integer.valueOf(error.b), (String) error.c}));
    }
}
