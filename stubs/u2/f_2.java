// Stand-in for the ad SDK's ad request, built from a request builder.
package u2;

public final class f_2 {
    public final e_2 builder;

    public f_2(e_2 builder) {
        this.builder = builder;
    }
}
