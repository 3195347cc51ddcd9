/*
 * Runs background work on a fixed pool of four threads and posts work to the main thread through a
 * Handler that is built on first use. The main Handler is made asynchronous where possible. From
 * API 28 (P) on, it comes from AsyncHandlerFactory. On older releases it comes from a reflective
 * constructor, with a plain Handler as the fallback.
 */
package app.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHelper extends TaskExecutor {
    /**
     * Stays null until the first postToMainThread; volatile, so a Handler built by one thread is
     * seen fully built by the others.
     */
    public volatile Handler mainHandler = null;
    public final Object handlerLock = new Object();
    public final ExecutorService threadPool;

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return AsyncHandlerFactory.create(looper);

        try {
            // Hidden constructor that creates an asynchronous handler on older releases
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // If reflection fails, the Handler is an ordinary synchronous one, and posting still
            // works.
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    public ExecutorHelper() {
        threadPool = Executors.newFixedThreadPool(4, new ExecutorThreadFactory(this));
    }

    public final void executeOnDiskIO(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        if (mainHandler == null) {
            synchronized (handlerLock) {
                // Rechecked under the lock so that racing callers build only one Handler.
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

}
