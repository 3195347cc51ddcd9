// Stand-in for the ad SDK's ad listener; b is its "failed to load" callback.
package u2;

public class b_2 {
    public void b(k_2 error) {
    }
}
