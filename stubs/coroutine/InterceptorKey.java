// Stand-in for Kotlin's ContinuationInterceptor key.
package coroutine;

import app.coroutine.CoroutineKey;

public final class InterceptorKey implements CoroutineKey {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
