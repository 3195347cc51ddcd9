/*
 * Provides the two-argument operations passed to fold and similar calls, picking behavior by kind.
 * Kind 0 joins elements into a comma-separated string, and kinds 1 and 2 add an element to an
 * accumulated context through combine. The higher kinds return the accumulator or null.
 */
package app.coroutine;

import coroutine.InterceptorKey;
import coroutine.ThreadState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared operations selected by kind, each held in a singleton field. Kinds above 5 all take the
 * default branch of invoke.
 */
public final class FoldOperation extends Lambda implements Function2 {
    /**
     * Set once at construction and read by both invoke and combine.
     */
    public final int kind;
    public static final FoldOperation stringJoin = new FoldOperation(0);
    public static final FoldOperation interceptorMerge = new FoldOperation(1);
    public static final FoldOperation contextMerge = new FoldOperation(2);
    public static final FoldOperation alwaysTrue = new FoldOperation(3);
    public static final FoldOperation keepFirst = new FoldOperation(4);
    public static final FoldOperation discard = new FoldOperation(5);
    public static final FoldOperation passThrough = new FoldOperation(6);

    public FoldOperation(int kind) {
        // Declares an arity of two for the Lambda base.
        super(2);
        this.kind = kind;
    }

    // Kind 1 keeps the element stored under InterceptorKey.INSTANCE outermost in the merged context.
    public final CoroutineContext combine(CoroutineElement element, CoroutineContext acc) {
        CoroutineKey key;
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                key = element.getKey();
                // Dropping any element under the same key first makes the new one replace it
                // instead of appearing twice.
                CoroutineContext minusKey = acc.minusKey(key);
                InterceptorKey companion = InterceptorKey.INSTANCE;
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (minusKey == empty) {
                    return element;
                }
                InterceptorKey interceptorKey = companion;
                InterceptorElement interceptor = (InterceptorElement) minusKey.get(interceptorKey);
                // Without an element under InterceptorKey.INSTANCE, the new element is simply placed in front of the
                // rest.
                if (interceptor == null) {
                    return new CombinedContext(element, minusKey);
                }
                CoroutineContext minusKey2 = minusKey.minusKey(interceptorKey);
                return minusKey2 == empty
                                ? new CombinedContext(interceptor, element)
                                : new CombinedContext(interceptor, new CombinedContext(element, minusKey2));
            default:
                // Other kinds defer to the accumulator's own plus.
                return acc.plus(element);
        }
    }

    @Override
    public final Object invoke(Object accumulator, Object item) {
        switch (this.kind) {
            case 0:
                String str = (String) accumulator;
                CoroutineElement coroutineElement = (CoroutineElement) item;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(coroutineElement, "element");
                // Example: "" with X gives "X", then "X" with Y gives "X, Y".
                return str.length() == 0 ? coroutineElement.toString() : str + ", " + coroutineElement;
            case 1:
                return combine((CoroutineElement) item, (CoroutineContext) accumulator);
            // Kind 2 reaches the default branch of combine, not the InterceptorKey.INSTANCE reordering.
            case 2:
                return combine((CoroutineElement) item, (CoroutineContext) accumulator);
            case 3:
                // Returns the accumulator as is; the cast fails unless it is a Boolean or null.
                return (Boolean) accumulator;
            case 4:
                return accumulator;
            case 5:
                return null;
            default:
                // Same pass-through, cast to ThreadState.
                return (ThreadState) accumulator;
        }
    }
}
