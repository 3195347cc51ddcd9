package app.executor;

import base.ExecutorBase;

public final class AppExecutors extends ExecutorBase {

    public static volatile AppExecutors instance;
    public static final Dispatcher dispatcher = new Dispatcher(1);

    /**
     * Double-checked locking. The volatile field lets the unlocked fast path see a fully built
     * instance, so the lock is only taken before the first instance exists.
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
        return executor.isOnMainThread();
    }

    public final void postToMain(Runnable runnable) {
        executor.postToMain(runnable);
    }

    public AppExecutors() {
        super(2);
        executor = new ExecutorHelper();
    }

    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
