/*
 * Holds shared interpolator instances and a clamped linear mapping helper. Callers read the static
 * fields directly instead of creating their own interpolators.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * All members are static. Being abstract, the class cannot be created directly.
 */
public abstract class AnimationUtils {

    /**
     * Shared instances that MotionSpec puts in place of the matching platform interpolators.
     */
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();

    static {
        new DecelerateInterpolator();
    }

    /**
     * Interpolators of these kinds keep no state, so one shared instance can serve every caller at
     * once.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    // Maps fraction from [startFraction, endFraction] onto [startValue, endValue], clamped at both ends.
    public static final float mapRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        // For example, mapRange(0, 100, 0.2, 0.6, 0.4) gives 50. When startFraction equals
        // endFraction, the first two tests catch every non-NaN fraction before the division.
        return fraction <= startFraction ? startValue : fraction >= endFraction ? endValue : ((endValue - startValue) * ((fraction - startFraction) / (endFraction - startFraction))) + startValue;
    }
}
