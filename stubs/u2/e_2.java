// Stand-in for the ad SDK's ad request builder: nothing to configure.
package u2;

public final class e_2 {
}
