/*
 * Adapts AppExecutors to the Executor interface, so callers choose the disk-IO pool or the main
 * thread with a single kind value.
 */
package app.executor;

import java.util.concurrent.Executor;

/** Executor over AppExecutors: kind 1 runs on the pool, any other kind on the main thread. */
public final class Dispatcher implements Executor {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Only 1 selects the pool. 0 and every other value post to the main thread.
        if (kind == 1) {
            AppExecutors.getInstance().executeOnDiskIO(runnable);
        } else {
            AppExecutors.getInstance().postToMainThread(runnable);
        }
    }
}
