/*
 * Checks two ad helpers. The test expects each provider.d() call to read both suppliers once and
 * return a new AdEngine, and each ConfigProvider.d() call to return a fresh AdConfig. ErrorLogger
 * must write a LoadError as domain, code and message under its own log tag.
 */
package app.provider;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.py;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.listeners.ErrorLogger;
import adconfig.AdEngine;
import loaderror.LoadError;

@RunWith(RobolectricTestRunner.class)
public class LibAdPartsTest {
    @Test
    public void engineProviderBuildsFromCurrentSupplierValues() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigProvider configs = new ConfigProvider();
        // reads counts calls to the context and config suppliers; two builds giving {2, 2} shows
        // nothing is cached between them.
        int[] reads = new int[2];
        AdEngineProvider provider = new AdEngineProvider((hy) () -> { reads[0]++; return context; }, (py) () -> { reads[1]++; return configs.d(); });
        Object first = provider.d();
        Object second = provider.d();
        assertTrue(first instanceof AdEngine);
        assertNotSame(first, second);
        assertArrayEquals(new int[] {2, 2}, reads);
        assertTrue(configs.d() instanceof AdConfig);
        assertNotSame(configs.d(), configs.d());
    }

    @Test
    public void errorLoggerFormatsAdError() {
        ShadowLog.clear();
        new ErrorLogger().onAdFailedToLoad(new LoadError(3, "No fill", "ads"));
        // Worked format: LoadError(3, "No fill", "ads") yields domain ads, code 3 and message No
        // fill, so the constructor order is code, message, domain.
        assertEquals("domain: ads, code: 3, message: No fill", ShadowLog.getLogsForTag("ErrorLogger").get(0).msg);
    }
}
