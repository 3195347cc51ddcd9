// Stand-in for the ad SDK's banner view: an empty frame; loading does nothing (no network, no content).
package u2;

import android.content.Context;
import android.widget.FrameLayout;

public final class h_2 extends FrameLayout {
    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
    }

    public void a(f_2 request) {
    }
}
