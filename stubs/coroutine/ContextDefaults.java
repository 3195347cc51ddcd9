// Stand-in for Kotlin's CoroutineContext.plus default implementation.
package coroutine;

import app.coroutine.CoroutineContext;
import app.coroutine.EmptyCoroutineContext;
import app.coroutine.FoldOperation;

public final class ContextDefaults {
    public static CoroutineContext plus(CoroutineContext left, CoroutineContext right) {
        return right == EmptyCoroutineContext.INSTANCE ? left : (CoroutineContext) right.fold(left, FoldOperation.interceptorMerge);
    }
}
