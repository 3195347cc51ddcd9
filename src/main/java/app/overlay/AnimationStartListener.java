/*
 * Keeps a view's animation running by hooking only its end callback; the view and a type code are
 * fixed at construction, and the start and repeat callbacks do nothing.
 */
package app.overlay;

import android.view.View;
import android.view.animation.Animation;

/** Starts the animation again each time it ends. */
public final class AnimationStartListener implements Animation.AnimationListener {
    public final int type;
    public final View view;

    public AnimationStartListener(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Both branches restart the same animation object on the same view, so the type value does
        // not change what happens.
        switch (this.type) {
            case 0:
                this.view.startAnimation(animation);
                return;
            default:
                this.view.startAnimation(animation);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
