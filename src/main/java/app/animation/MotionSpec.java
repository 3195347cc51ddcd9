/*
 * Turns an inflated animator resource, or a list of animators, into per-property data: for each
 * ObjectAnimator it records the value holders and a MotionTiming built from delay, duration, a
 * mapped interpolator and repeat settings. fromResource loads the resource and hands its animators
 * to createFromAnimators, which fills the two maps keyed by property name. Equality and hashing
 * look only at the timings map.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
    /**
     * Maps property name to MotionTiming; this is the only state that equals, hashCode and
     * toString use.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap();
    /**
     * Maps property name to the animator's PropertyValuesHolder array; equals and hashCode ignore
     * it.
     */
    public final SimpleArrayMap propertyValues = new SimpleArrayMap();

    /**
     * Returns null when inflation yields no animator or anything throws, including the
     * IllegalArgumentException raised for a child that is not an ObjectAnimator. Only the direct
     * children of a top-level AnimatorSet are taken.
     */
    public static MotionSpec fromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList animators = new ArrayList();
                animators.add(animator);
                return createFromAnimators(animators);
            }
            return null;
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    /**
     * Two animators for the same property name overwrite each other, so the last one wins in both
     * maps. A non-ObjectAnimator aborts the whole loop and the partly filled spec is dropped.
     */
    public static MotionSpec createFromAnimators(ArrayList animators) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                SimpleArrayMap valuesMap = motionSpec.propertyValues;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] values = objectAnimator.getValues();
                valuesMap.put(propertyName, values);
                String propertyName2 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // A null interpolator or an AccelerateDecelerateInterpolator maps to the shared
                // fast-out-slow-in instance. Other interpolator types are kept unchanged.
                if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                    interpolator = AnimationUtils.fastOutSlowInInterpolator;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = AnimationUtils.fastOutLinearInInterpolator;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = AnimationUtils.linearOutSlowInInterpolator;
                }
                MotionTiming motionTiming = new MotionTiming(startDelay, duration, interpolator);
                // Repeat settings are copied after construction because the MotionTiming
                // constructor takes only delay, duration and interpolator.
                motionTiming.repeatCount = objectAnimator.getRepeatCount();
                motionTiming.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(propertyName2, motionTiming);
            } else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MotionSpec) && this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash makes two equal specs print differently.
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
