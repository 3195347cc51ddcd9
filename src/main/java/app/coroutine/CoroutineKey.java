package app.coroutine;

/** Key under which an element is stored in a CoroutineContext. */
public interface CoroutineKey {
}
