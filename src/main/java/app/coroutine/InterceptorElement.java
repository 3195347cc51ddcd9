package app.coroutine;

/** The element stored under r3.j_2.u, kept outermost when contexts are merged. */
public interface InterceptorElement extends CoroutineElement {
}
