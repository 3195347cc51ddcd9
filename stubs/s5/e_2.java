// Stand-in for Kotlin's CoroutineContext.plus default implementation.
package s5;

import app.coroutine.CoroutineContext;
import app.coroutine.EmptyCoroutineContext;
import app.coroutine.FoldOperation;

public final class e_2 {
    public static CoroutineContext A(CoroutineContext left, CoroutineContext right) {
        return right == EmptyCoroutineContext.INSTANCE ? left : (CoroutineContext) right.fold(left, FoldOperation.interceptorMerge);
    }
}
