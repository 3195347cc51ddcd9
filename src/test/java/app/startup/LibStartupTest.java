/*
 * Checks that AppInitializer reads a metadata Bundle whose keys are class names and whose value
 * "androidx.startup" marks an initializer to run. It should create each marked initializer after
 * its dependencies and only once, and report failures as StartupException. The static created list
 * records creation order across all initializers, so a test that checks it clears it first.
 */
package app.startup;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.startup.StartupException;

@RunWith(RobolectricTestRunner.class)
public class LibStartupTest {
    /**
     * Static because the initializers are built from class names in the Bundle, so they have no
     * other way to report back to the test.
     */
    static final List<String> created = new ArrayList<>();

    public static class First implements Initializer {
        public Object create(Context c) { created.add("First"); return "first"; }
        public List dependencies() { return Collections.emptyList(); }
    }

    public static class Second implements Initializer {
        public Object create(Context c) { created.add("Second"); return "second"; }
        /**
         * Second depends on First, so First must be created before it, whatever order the Bundle
         * yields its keys.
         */
        public List dependencies() { return Arrays.asList(First.class); }
    }

    public static class Loop1 implements Initializer {
        public Object create(Context c) { return null; }
        /**
         * Loop1 and Loop2 depend on each other, giving the two-node cycle the second test expects
         * to be rejected.
         */
        public List dependencies() { return Arrays.asList(Loop2.class); }
    }

    public static class Loop2 implements Initializer {
        public Object create(Context c) { return null; }
        public List dependencies() { return Arrays.asList(Loop1.class); }
    }

    /**
     * Maps each class's fully qualified name to the same value, which is the key/value shape
     * discoverAndInitialize reads.
     */
    private static Bundle bundle(String value, Class<?>... classes) {
        Bundle bundle = new Bundle();
        for (Class<?> c : classes) bundle.putString(c.getName(), value);
        return bundle;
    }

    @Test
    public void discoverAndInitializeCreatesDependenciesFirstAndOnce() {
        created.clear();
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        Bundle bundle = bundle("androidx.startup", Second.class, First.class);
        // String is marked but is not an Initializer, and Loop1 carries a different value; the
        // test passes only if both are passed over, since running Loop1 would hit its cycle and
        // throw.
        bundle.putString(String.class.getName(), "androidx.startup");
        bundle.putString(Loop1.class.getName(), "other value");
        initializer.discoverAndInitialize(bundle);
        // A second call with the same bundle must not create anything again, so created still
        // holds exactly two entries.
        initializer.discoverAndInitialize(bundle);
        assertEquals(Arrays.asList("First", "Second"), created);
        // initialized maps each initializer class to the value its create returned.
        assertEquals("second", initializer.initialized.get(Second.class));
    }

    @Test
    public void cycleAndMissingClassFailWithStartupException() {
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        StartupException cycle = assertThrows(StartupException.class,
                () -> initializer.discoverAndInitialize(bundle("androidx.startup", Loop1.class)));
        // The cycle error may be wrapped, so the cause chain is walked to the
        // IllegalStateException that carries the message; the loop assumes one is present.
        Throwable cause = cycle;
        while (!(cause instanceof IllegalStateException)) cause = cause.getCause();
        assertTrue(cause.getMessage().contains("Cycle detected"));

        Bundle missing = new Bundle();
        // A key that names no loadable class must surface as a StartupException whose direct cause
        // is ClassNotFoundException.
        missing.putString("app.startup.NoSuchInitializer", "androidx.startup");
        StartupException e = assertThrows(StartupException.class, () -> initializer.discoverAndInitialize(missing));
        assertTrue(e.getCause() instanceof ClassNotFoundException);
    }
}
