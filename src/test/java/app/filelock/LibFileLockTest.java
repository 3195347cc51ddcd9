/*
 * Covers FileLock's in-process side: the lock file is the name plus .lck inside the given
 * directory, and instances for the same path share one lock object while a different name gets its
 * own. release must close the channel and unlock the held lock. A second release finds the
 * ReentrantLock unheld and throws IllegalMonitorStateException.
 */
package app.filelock;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LibFileLockTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void oneSharedLockPerLockFilePath() throws Exception {
        File dir = folder.getRoot();
        FileLock first = new FileLock("db", dir, false);
        // The third constructor argument differs between first and second, so the shared lock
        // depends on the path alone.
        FileLock second = new FileLock("db", dir, true);
        FileLock other = new FileLock("other", dir, false);
        assertEquals(new File(dir, "db.lck"), first.lockFile);
        assertSame(first.lock, second.lock);
        assertNotSame(first.lock, other.lock);
    }

    @Test
    public void releaseClosesChannelAndUnlocks() throws Exception {
        FileLock fileLock = new FileLock("db", folder.getRoot(), false);
        fileLock.lock.lock();
        // The channel is assigned directly and the lock taken by hand, so only release's cleanup
        // is under test.
        fileLock.channel = new RandomAccessFile(fileLock.lockFile, "rw").getChannel();
        fileLock.release();
        assertFalse(fileLock.channel.isOpen());
        assertFalse(((ReentrantLock) fileLock.lock).isHeldByCurrentThread());
        assertThrows(IllegalMonitorStateException.class, fileLock::release);
    }
}
