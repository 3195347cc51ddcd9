// Stand-in for Kotlin's Lambda base class, which records the arity.
package s5;

public abstract class h_2 {
    public final int arity;

    public h_2(int arity) {
        this.arity = arity;
    }
}
