// Stand-in for the ad SDK's lazy provider.
package com.google.android.gms.internal.ads;

public interface zh1 extends sh1 {
}
