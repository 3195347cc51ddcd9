// Stand-in for a merged ad SDK / Kotlin helper: string concatenation and a value sink.
package com.google.android.gms.internal.ads;

public final class am1 {
    public static String h(String a, String b) {
        return a + b;
    }

    // The caller ignores the result; the stand-in takes the value and does nothing with it.
    public static void m(Object value) {
    }
}
