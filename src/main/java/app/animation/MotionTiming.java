/*
 * Value object for the timing of one animated property. equals and hashCode use the same five
 * fields and compare the interpolator only by its class. So two timings holding different
 * instances of the same interpolator type are equal and hash alike.
 */
package app.animation;

import android.animation.TimeInterpolator;

/** Delay, duration, interpolator and repeat settings of one animated property. */
public final class MotionTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    /**
     * repeatCount and repeatMode can change and take part in equals and hashCode. Changing them
     * after the object is used as a hash key makes it unfindable there.
     */
    public int repeatCount;
    /**
     * 1 is the value of ValueAnimator.RESTART; 2 would be REVERSE.
     */
    public int repeatMode = 1;

    public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    // Interpolators are compared by class, as they rarely define equals.
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) obj;
        return delay == other.delay && duration == other.duration && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode && interpolator.getClass() == other.interpolator.getClass();
    }

    @Override
    public final int hashCode() {
        // Each long is folded into an int by xoring its two halves, as Long.hashCode does. The
        // parts are then combined with the usual multiplier 31.
        int result = (int) (delay ^ (delay >>> 32));
        result = result * 31 + (int) (duration ^ (duration >>> 32));
        result = result * 31 + interpolator.getClass().hashCode();
        result = result * 31 + repeatCount;
        return result * 31 + repeatMode;
    }

    @Override
    public final String toString() {
        // Prints the identity hash, not hashCode, so two equal timings still print different ids.
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " delay: " + delay
                + " duration: " + duration + " interpolator: " + interpolator.getClass() + " repeatCount: " + repeatCount
                + " repeatMode: " + repeatMode + "}\n";
    }
}
