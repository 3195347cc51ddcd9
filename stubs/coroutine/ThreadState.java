// Stand-in for a kotlinx coroutines internal state type (only cast to).
package coroutine;

public interface ThreadState {
}
