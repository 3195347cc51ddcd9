/*
 * Wraps Handler.createAsync, whose messages are not held back by synchronization barriers. It is
 * available from API 28 only.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

/** Asynchronous handler on API 28 and later. */
public final class AsyncHandlerFactory {
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
