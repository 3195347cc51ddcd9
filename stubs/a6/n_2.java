// Stand-in for a Kotlin one-argument lambda (the safe-cast function of a polymorphic key).
package a6;

public interface n_2 extends r5.l_2 {
}
