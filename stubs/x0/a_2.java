// Stand-in for the androidx FastOutLinearIn interpolator (the same cubic curve as a PathInterpolator).
package x0;

import android.view.animation.PathInterpolator;

public final class a_2 extends PathInterpolator {
    public a_2() {
        super(0.4f, 0f, 1f, 1f);
    }
}
