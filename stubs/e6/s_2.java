// Stand-in for a kotlinx coroutines internal state type (only cast to).
package e6;

public interface s_2 {
}
