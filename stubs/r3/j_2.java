// Stand-in for Kotlin's ContinuationInterceptor key.
package r3;

import app.coroutine.CoroutineKey;

public final class j_2 implements CoroutineKey {
    public static final j_2 u = new j_2();
}
