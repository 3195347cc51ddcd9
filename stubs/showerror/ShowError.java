// Stand-in for the ad SDK's show error.
package showerror;

public class ShowError extends u2.k_2 {
    public ShowError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
