// Stand-in for the ad SDK's context supplier.
package com.google.android.gms.internal.ads;

public interface hy extends zh1 {
}
