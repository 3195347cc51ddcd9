// Stand-in for the ad SDK's load error.
package loaderror;

import com.google.android.gms.ads.AdError;

public class LoadError extends AdError {
    public LoadError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
