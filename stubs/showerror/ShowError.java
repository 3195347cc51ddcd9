// Stand-in for the ad SDK's show error.
package showerror;

import com.google.android.gms.ads.AdError;

public class ShowError extends AdError {
    public ShowError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
