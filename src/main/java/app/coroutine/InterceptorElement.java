package app.coroutine;

/** The element stored under InterceptorKey.INSTANCE, kept outermost when contexts are merged. */
public interface InterceptorElement extends CoroutineElement {
}
