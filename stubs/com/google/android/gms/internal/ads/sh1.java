// Stand-in for the ad SDK's dependency provider shape (javax.inject.Provider).
package com.google.android.gms.internal.ads;

public interface sh1 {
    Object d();
}
