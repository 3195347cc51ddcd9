// Stand-in for the androidx FastOutSlowIn interpolator (the same cubic curve as a PathInterpolator).
package x0;

import android.view.animation.PathInterpolator;

public final class b_2 extends PathInterpolator {
    public b_2() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
