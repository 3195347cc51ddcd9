/*
 * Pairs a ".lck" file path with a ReentrantLock shared by every instance for that path. release
 * closes the channel if one is set, ignoring close errors, then unlocks the shared lock.
 */
package app.filelock;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock tied to a ".lck" file; all instances for the same file path share one in-process lock.
 */
public final class FileLock {
    /**
     * Keyed by absolute path, so names in different directories get separate locks.
     */
    public static final HashMap<String, Lock> LOCKS;
    public final boolean shared;
    public final Lock lock;
    public final File lockFile;
    public FileChannel channel;

    static {
        LOCKS = new HashMap<String, Lock>();
    }

    public FileLock(String name, File directory, boolean shared) {
        this.lockFile = new File(directory, name + ".lck");
        final String abspath = lockFile.getAbsolutePath();
        final HashMap<String, Lock> locks = LOCKS;
        Lock lock;
        // Lookup and insert run under the map's monitor, so threads creating the first lock for a
        // path all get the same ReentrantLock.
        synchronized (locks) {
            lock = locks.get(abspath);
            if (lock == null) {
                locks.put(abspath, (lock = new ReentrantLock()));
            }
        }
        this.lock = lock;
        this.shared = shared;
    }

    public final void release() {
        if (this.channel != null) {
            try {
                this.channel.close();
            }
            catch (IOException ignored) {
            }
        }
        // ReentrantLock.unlock throws IllegalMonitorStateException when the calling thread does
        // not hold the lock.
        this.lock.unlock();
    }
}
