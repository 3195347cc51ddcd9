package app.coroutine;

import kotlin.jvm.internal.Intrinsics;
import privacy.PrivacyHelper;
import kotlin.jvm.functions.Function2;
import s5.e_2;

/**
 * Single-element context. fold applies the operation once with this element as the only item, and
 * plus rejects a null context before combining.
 */
public abstract class AbstractElement implements CoroutineElement {
    public final CoroutineKey key;

    public AbstractElement(CoroutineKey key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineElement get(CoroutineKey key) {
        return PrivacyHelper.getElement(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineKey key) {
        return PrivacyHelper.minusElementKey(this, key);
    }

    @Override
    public final CoroutineKey getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return e_2.A(this, coroutineContext);
    }
}
