/*
 * Checks the singleton AppExecutors. Work sent through executeOnDiskIO or straight to the static
 * dispatcher must run on pool threads named app_disk_io_0 to app_disk_io_3, where isMainThread
 * reports false. postToMainThread only queues its task until Robolectric's paused main looper is
 * idled.
 */
package app.executor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibExecutorTest {
    @Test
    public void executeRunsOnPoolThreadOffMainThread() throws Exception {
        AppExecutors executors = AppExecutors.getInstance();
        assertSame(executors, AppExecutors.getInstance());
        assertTrue(executors.isMainThread());
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // Two counts, one per submission path. The five-second await bounds the wait, so a lost
        // task fails the test instead of hanging it.
        CountDownLatch done = new CountDownLatch(2);
        Runnable record = () -> {
            seen.add(Thread.currentThread().getName() + " " + executors.isMainThread());
            done.countDown();
        };
        executors.executeOnDiskIO(record);
        AppExecutors.dispatcher.execute(record);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        for (String s : seen) {
            // The pattern accepts only the suffixes 0 to 3 and requires isMainThread to be false,
            // so a thread name outside that range fails here.
            assertTrue(s, s.matches("app_disk_io_[0-3] false"));
        }
    }

    @Test
    public void postToMainThreadRunsOnMainLooper() {
        AppExecutors executors = AppExecutors.getInstance();
        List<Boolean> ran = new ArrayList<>();
        executors.postToMainThread(() -> ran.add(executors.isMainThread()));
        // Nothing has run yet: the task is queued on the main looper rather than run inline, even
        // though the test itself is on the main thread.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), ran);
    }
}
