// Stand-in for the ad SDK object built from a context and a request configuration.
package widget;

import android.content.Context;

import adconfig.AdRequestConfig;

public final class EditTextHolder {
    public final Context context;
    public final AdRequestConfig config;

    public EditTextHolder(Context context, AdRequestConfig config) {
        this.context = context;
        this.config = config;
    }
}
