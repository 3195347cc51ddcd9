package app.provider;

import android.content.Context;

import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.py;
import com.google.android.gms.internal.ads.sh1;
import com.google.android.gms.internal.ads.zh1;

import adconfig.AdEngine;
import adconfig.AdRequestConfig;

/**
 * Each call to d builds a new AdEngine from whatever the context and config suppliers return
 * at that moment.
 */
public final class AdEngineProvider implements sh1 {
    public final zh1 contextProvider;
    public final zh1 configProvider;

    public AdEngineProvider(hy contextSupplier, py configSupplier) {
        this.contextProvider = contextSupplier;
        this.configProvider = configSupplier;
    }

    @Override
    public final Object d() {
        return new AdEngine((Context) this.contextProvider.d(), (AdRequestConfig) this.configProvider.d());
    }
}
