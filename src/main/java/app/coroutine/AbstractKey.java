/*
 * Key that can be derived from another key. topmostKey follows chains of AbstractKeys back to the
 * first base key that is not an AbstractKey, so every derived key shares one root.
 */
package app.coroutine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey implements CoroutineKey {
    public final Function1 keyCaster;
    public final CoroutineKey topmostKey;

    public AbstractKey(CoroutineKey baseKey, Function1 keyCaster) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.keyCaster = keyCaster;
        this.topmostKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topmostKey : baseKey;
    }

    /**
     * Whatever keyCaster returns is cast to CoroutineElement.
     */
    public final CoroutineElement castElement(CoroutineElement element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (CoroutineElement) keyCaster.invoke(element);
    }
}
