// Stand-in for Kotlin's Lambda base class (its constructor takes the arity).
package s5;

public abstract class h_2 {
    public h_2(int arity) {
    }
}
