/*
 * Drives the scan progress bar from a countdown that ticks once per second. Each tick increments
 * the static scanProgress counter shared with FloatingView and turns it into a percentage of
 * analysisDuration. The finish callback resets the counter and fills the bar.
 */
package app.overlay;

import android.os.CountDownTimer;

import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

public final class ProgressTimer extends CountDownTimer {
    public final int type;
    public final FloatingView floatingView;

    public ProgressTimer(FloatingView floatingView, long millisInFuture, int type) {
        // The 1000 ms tick interval is what lets onTick treat scanProgress as elapsed seconds.
        super(millisInFuture, 1000);
        this.type = type;
        this.floatingView = floatingView;
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                FloatingView.scanProgress = 0;
                FloatingView.progressBar.setProgress(100);
                return;
            default:
                FloatingView.scanProgress = 0;
                FloatingView.progressBar.setProgress(100);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.type) {
            case 0:
                // One tick per second; progress as a percentage of the whole duration
                FloatingView.scanProgress = FloatingView.scanProgress + 1;
                // Integer division: with analysisDuration 10000 the divisor is 10, so the third
                // tick gives 3 * 100 / 10 = 30. onFinish sets 100 directly rather than relying on
                // the last tick.
                FloatingView.progressBar.setProgress((FloatingView.scanProgress * 100) / (this.floatingView.analysisDuration / 1000));
                return;
            default:
                FloatingView.scanProgress = FloatingView.scanProgress + 1;
                FloatingView.progressBar.setProgress((FloatingView.scanProgress * 100) / (this.floatingView.analysisDuration / 1000));
                return;
        }
    }
}
