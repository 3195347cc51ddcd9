/*
 * Supplies a new AdConfig on each call to d and keeps no state.
 */
package app.provider;

import com.google.android.gms.internal.ads.sh1;

public final class ConfigProvider implements sh1 {
    @Override
    public final Object d() {
        return new AdConfig();
    }
}
