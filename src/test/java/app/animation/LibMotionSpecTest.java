/*
 * Checks MotionSpec.createFromAnimators, MotionSpec.fromResource and AnimationUtils.mapRange under
 * Robolectric, using real ObjectAnimators on throwaway views. Timings are keyed by property name
 * and keep delay, duration, repeat count and repeat mode. The framework's accelerate, default and
 * decelerate interpolators are replaced by shared AnimationUtils curves, while any other
 * interpolator is kept. Building twice from the same list must give equal specs. Non-object
 * animators are rejected, and an invalid resource yields null.
 */
package app.animation;

import static org.junit.Assert.*;

import android.animation.*;
import android.view.View;
import android.view.animation.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibMotionSpecTest {
    /**
     * Animates the named float property from 0 to 1 on a fresh view, so each animator has its own
     * target. Passing null leaves the framework's default interpolator in place.
     */
    private static ObjectAnimator animator(String property, long delay, long duration, TimeInterpolator interpolator) {
        ObjectAnimator a = ObjectAnimator.ofFloat(new View(RuntimeEnvironment.getApplication()), property, 0f, 1f);
        a.setStartDelay(delay);
        a.setDuration(duration);
        if (interpolator != null) a.setInterpolator(interpolator); // default: AccelerateDecelerate
        return a;
    }

    @Test
    public void createFromAnimatorsKeepsTimingAndValuesPerProperty() {
        ObjectAnimator alpha = animator("alpha", 10, 200, new AccelerateInterpolator());
        alpha.setRepeatCount(2);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        ArrayList<Animator> list = new ArrayList<>(Arrays.asList(alpha,
                animator("scaleX", 0, 300, null),
                animator("scaleY", 0, 300, new DecelerateInterpolator()),
                animator("x", 0, 1, new LinearInterpolator())));
        MotionSpec spec = MotionSpec.createFromAnimators(list);

        MotionTiming timing = (MotionTiming) spec.timings.get("alpha");
        assertEquals(10, timing.delay);
        assertEquals(200, timing.duration);
        assertEquals(2, timing.repeatCount);
        assertEquals(ValueAnimator.REVERSE, timing.repeatMode);
        // The expected mapping, checked by identity: AccelerateInterpolator becomes
        // fastOutLinearIn, the unset default on scaleX becomes fastOutSlowIn, and
        // DecelerateInterpolator becomes linearOutSlowIn. A LinearInterpolator keeps its own
        // class.
        assertSame(AnimationUtils.fastOutLinearInInterpolator, timing.interpolator);
        assertSame(AnimationUtils.fastOutSlowInInterpolator, ((MotionTiming) spec.timings.get("scaleX")).interpolator);
        assertSame(AnimationUtils.linearOutSlowInInterpolator, ((MotionTiming) spec.timings.get("scaleY")).interpolator);
        assertTrue(((MotionTiming) spec.timings.get("x")).interpolator instanceof LinearInterpolator);
        // propertyValues holds an array of PropertyValuesHolder per property, here a single holder
        // named alpha. The last assert needs MotionSpec equality to compare contents, because the
        // two builds are distinct objects.
        assertEquals("alpha", ((PropertyValuesHolder[]) spec.propertyValues.get("alpha"))[0].getPropertyName());
        assertEquals(spec, MotionSpec.createFromAnimators(list));
    }

    @Test
    public void nonObjectAnimatorIsRejectedAndBadResourceGivesNull() {
        // A plain ValueAnimator has no target property, so mixing one in must raise
        // IllegalArgumentException. Resource id 0 yields null rather than an exception, while the
        // platform fade_in animator produces an alpha timing.
        ArrayList<Animator> list = new ArrayList<>(Arrays.asList(animator("alpha", 0, 1, null), ValueAnimator.ofFloat(0f, 1f)));
        assertThrows(IllegalArgumentException.class, () -> MotionSpec.createFromAnimators(list));
        assertNull(MotionSpec.fromResource(RuntimeEnvironment.getApplication(), 0));
        MotionSpec spec = MotionSpec.fromResource(RuntimeEnvironment.getApplication(), android.R.animator.fade_in);
        assertNotNull(spec.timings.get("alpha"));
    }

    @Test
    public void mapRangeInterpolatesAndClamps() {
        // Worked case: 0.4 lies halfway between 0.2 and 0.6, giving 0 + 0.5 × 100 = 50. The second
        // call has equal bounds, which would divide by zero, and must return the start value 0. An
        // input of 0.9, beyond 0.6, clamps to the end value 100.
        assertEquals(50f, AnimationUtils.mapRange(0f, 100f, 0.2f, 0.6f, 0.4f), 0.001f);
        assertEquals(0f, AnimationUtils.mapRange(0f, 100f, 0.2f, 0.2f, 0.2f), 0f);
        assertEquals(100f, AnimationUtils.mapRange(0f, 100f, 0.2f, 0.6f, 0.9f), 0f);
    }
}
