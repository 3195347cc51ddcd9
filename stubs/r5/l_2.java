// Stand-in for Kotlin's one-argument function type (Function1).
package r5;

public interface l_2 {
    Object g(Object value);
}
