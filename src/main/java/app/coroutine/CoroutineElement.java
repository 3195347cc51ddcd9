/*
 * getKey is the key that get and minusKey match, which CombinedContext asks of each element.
 */
package app.coroutine;

/** A context that holds exactly one element, stored under its key. */
public interface CoroutineElement extends CoroutineContext {
    CoroutineKey getKey();
}
