package app.coroutine;

import a6.n_2;
import kotlin.jvm.internal.Intrinsics;
import r5.l_2;

public abstract class AbstractKey implements CoroutineKey {
    public final l_2 keyCaster;
    public final CoroutineKey topmostKey;

    public AbstractKey(CoroutineKey baseKey, n_2 keyCaster) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.keyCaster = keyCaster;
        // Nested keys collapse to the first base key that is not an AbstractKey, so topmostKey is
        // never an AbstractKey.
        this.topmostKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topmostKey : baseKey;
    }

    public final CoroutineElement castElement(CoroutineElement element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (CoroutineElement) keyCaster.g(element);
    }
}
