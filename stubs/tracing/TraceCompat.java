// Stand-in for the tracing library's check whether system tracing is on.
package tracing;

import android.os.Build;
import android.os.Trace;

public final class TraceCompat {
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }
}
