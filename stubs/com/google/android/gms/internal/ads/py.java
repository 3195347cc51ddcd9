// Stand-in for the ad SDK's config supplier.
package com.google.android.gms.internal.ads;

public interface py extends zh1 {
}
