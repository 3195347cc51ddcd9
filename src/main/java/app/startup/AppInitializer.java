/*
 * Runs app-startup initializers: a lazily created singleton finds Initializer classes listed in a
 * metadata bundle and creates each one after the initializers it depends on, caching each result
 * by class. discoverAndInitialize feeds the discovered classes into initialize, which recurses
 * into dependencies and tracks the classes in progress to catch cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;

import com.ixrinix.blocktouchinbrokenscreen.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.StartupException;
import androidx.tracing.Trace;

public final class AppInitializer {
    public static final Object lock = new Object();

    public static volatile AppInitializer instance;

    public final Context appContext;

    public final HashSet discovered;

    public final HashMap initialized;

    public AppInitializer(Context context) {
        // Keeps only the application context, not the caller's context.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check under the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects the initializer classes registered under the startup key and runs each of them.
    public final void discoverAndInitialize(Bundle bundle) {
        String string = appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // A key counts only when its value equals the startup string; the key itself
                    // is taken as a class name, and a class that cannot be loaded aborts with a
                    // StartupException.
                    if (string.equals(bundle.getString(next, null))) {
                        Class<?> clazz = Class.forName(next);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            // discovered is never cleared, so a second call also visits earlier
                            // classes again, and initialize returns those from the cache.
                            this.discovered.add(clazz);
                        }
                    }
                }
                Iterator it = this.discovered.iterator();
                while (it.hasNext()) {
                    Class cls = (Class) it.next();
                    initialize(cls, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    // Creates the initializer after its dependencies; hashSet holds the classes currently being initialized.
    public final Object initialize(Class cls, HashSet hashSet) {
        boolean tracing = Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class met again while still in progress means a cycle: with A depending on B and B
            // on A, initialize(A) adds A and recurses into B, which recurses into A and throws
            // here; the enclosing frame's catch then wraps this in a StartupException.
            if (hashSet.contains(cls)) {
                String format = String.format("Cannot initialize %s. Cycle detected.", cls.getName());
                throw new IllegalStateException(format);
            }
            HashMap hashMap = this.initialized;
            Object obj;
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List listDependencies = initializer.dependencies();
                    if (!listDependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) listDependencies) {
                            if (!hashMap.containsKey(dependency)) {
                                initialize(dependency, hashSet);
                            }
                        }
                    }
                    obj = initializer.create(appContext);
                    // Removed from the in-progress set only after create succeeds, and before
                    // caching.
                    hashSet.remove(cls);
                    hashMap.put(cls, obj);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                obj = hashMap.get(cls);
            }
            return obj;
        } finally {
            Trace.endSection();
        }
    }
}
