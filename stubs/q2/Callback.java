// Stand-in for an ad SDK callback marker interface.
package q2;

public interface Callback {
}
