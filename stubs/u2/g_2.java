// Stand-in for the ad SDK's banner ad size (anchored adaptive; the stand-in banner shows nothing, so no size is kept).
package u2;

import android.content.Context;

public final class g_2 {
    public static g_2 a(Context context, int widthDp) {
        return new g_2();
    }
}
