// Stand-in for Kotlin's two-argument function type (Function2).
package r5;

public interface p_2 {
    Object f(Object acc, Object item);
}
