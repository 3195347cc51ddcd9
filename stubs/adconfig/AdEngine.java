// Stand-in for the ad SDK object built from a context and a request configuration.
package adconfig;

import android.content.Context;

public final class AdEngine {
    public AdEngine(Context context, AdRequestConfig config) {
    }
}
