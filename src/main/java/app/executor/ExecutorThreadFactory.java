/*
 * Thread factory that names each new thread with a number from a counter owned by that factory.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the pool's threads app_disk_io_0, app_disk_io_1, ... */
public final class ExecutorThreadFactory implements ThreadFactory {
    public final ExecutorHelper owner;
    /**
     * getAndIncrement is atomic, so threads made at the same time never share a number. Numbering
     * starts at 0.
     */
    public final AtomicInteger threadId = new AtomicInteger(0);

    public ExecutorThreadFactory(ExecutorHelper owner) {
        this.owner = owner;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "app_disk_io_" + threadId.getAndIncrement());
    }
}
