// Stand-in for the androidx LinearOutSlowIn interpolator (the same cubic curve as a PathInterpolator).
package x0;

import android.view.animation.PathInterpolator;

public final class c_2 extends PathInterpolator {
    public c_2() {
        super(0f, 0f, 0.2f, 1f);
    }
}
