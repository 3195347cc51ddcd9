/*
 * Builds a coroutine context as a chain of CombinedContext nodes, each holding one element in
 * front of a rest. get searches from the outer element inward, and fold works from the innermost
 * element out. minusKey rebuilds only the nodes in front of the removed element, and plus is left
 * to ContextDefaults.
 */
package app.coroutine;

import coroutine.ContextDefaults;
import kotlin.jvm.functions.Function2;

/**
 * An element in front of the rest of a context. The element is the outermost part: it is found
 * first by get and folded last.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineElement element;
    public final CoroutineContext rest;

    public CombinedContext(CoroutineElement element, CoroutineContext rest) {
        this.element = element;
        this.rest = rest;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // The rest is folded first and this element last. With rest A and element B, the result is
        // op(op(initial, A), B).
        return operation.invoke(rest.fold(initial, operation), element);
    }

    @Override
    public final CoroutineElement get(CoroutineKey key) {
        CoroutineElement found = element.get(key);
        return found != null ? found : rest.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineKey key) {
        // When the outer element answers the key, dropping it leaves exactly rest.
        if (element.get(key) != null) {
            return rest;
        }
        CoroutineContext newRest = rest.minusKey(key);
        // Returning this when nothing below changed keeps identity, so == checks like this one can
        // tell that nothing was removed.
        if (newRest == rest) {
            return this;
        }
        // When only the element is left, it is returned by itself instead of being paired with an
        // empty rest.
        return newRest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(element, newRest);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ContextDefaults.plus(this, coroutineContext);
    }

    @Override
    public final String toString() {
        return "[" + fold("", FoldOperation.stringJoin) + "]";
    }
}
