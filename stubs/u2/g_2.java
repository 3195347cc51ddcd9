// Stand-in for the ad SDK's banner ad size (anchored adaptive: the given width, banner height).
package u2;

import android.content.Context;

public final class g_2 {
    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, 50);
    }
}
