// Stand-in for the ad SDK's load error.
package loaderror;

public class LoadError extends u2.k_2 {
    public LoadError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
