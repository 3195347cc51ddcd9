/*
 * Base for a single context element that also serves as a context holding just itself under its
 * key. Lookup and key removal go through ElementDefaults, and combining with another context goes
 * through ContextDefaults.
 */
package app.coroutine;

import coroutine.ContextDefaults;
import coroutine.ElementDefaults;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractElement implements CoroutineElement {
    public final CoroutineKey key;

    public AbstractElement(CoroutineKey key) {
        this.key = key;
    }

    /**
     * Folding applies the operation exactly once, with this element as the only item.
     */
    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineElement get(CoroutineKey key) {
        return ElementDefaults.getElement(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineKey key) {
        return ElementDefaults.minusElementKey(this, key);
    }

    @Override
    public final CoroutineKey getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return ContextDefaults.plus(this, coroutineContext);
    }
}
