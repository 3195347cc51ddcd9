// Stand-in for the ad SDK object built from a context and a request configuration.
package widget;

import android.content.Context;

import adconfig.AdRequestConfig;

public final class EditTextHolder {
    public EditTextHolder(Context context, AdRequestConfig config) {
    }
}
