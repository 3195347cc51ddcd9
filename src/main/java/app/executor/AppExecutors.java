/*
 * Gives the app one shared TaskExecutor that forwards main-thread checks, main-thread posts and
 * disk I/O work to the ExecutorHelper it creates in its constructor.
 */
package app.executor;

import androidx.arch.core.executor.TaskExecutor;

public final class AppExecutors extends TaskExecutor {

    public static volatile AppExecutors instance;
    public static final Dispatcher dispatcher = new Dispatcher(1);

    /**
     * Double-checked locking: the volatile instance lets the fast path skip the lock, and the
     * second null check inside the lock stops two racing threads from each creating an instance.
     */
    public static AppExecutors getInstance() {
        if (instance != null)
            return instance;
        synchronized (AppExecutors.class) {
            if (instance == null)
                instance = new AppExecutors();
            return instance;
        }
    }

    public final ExecutorHelper executor;

    public final boolean isMainThread() {
        return executor.isMainThread();
    }

    public final void postToMainThread(Runnable runnable) {
        executor.postToMainThread(runnable);
    }

    public AppExecutors() {
        executor = new ExecutorHelper();
    }

    public final void executeOnDiskIO(Runnable runnable) {
        executor.executeOnDiskIO(runnable);
    }

}
