// Stand-in for the ad SDK's ad error: code, message and domain.
package u2;

public class k_2 {
    public final int b;
    public final String c;
    public final String d;

    public k_2(int code, String message, String domain) {
        this.b = code;
        this.c = message;
        this.d = domain;
    }
}
