/*
 * Handles the back key on the floating scan view. It removes the scan window, resets the shared
 * scan progress, drops pending handler work, cancels the scan timer, and may stop the hosting
 * service and show an interstitial ad. All of this works on static state in FloatingView and on
 * the main activity's switch bindings. The type code chooses between two rules for when auto scan
 * is turned off and when the service stops.
 */
package app.overlay;

import android.view.KeyEvent;
import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

import app.listeners.OverlayVisibilityCallback;

/** Closes the scan view when the back key is pressed. */
public final class BackKeyListener implements View.OnKeyListener {
    public final int type;
    public final FloatingView floatingView;

    public BackKeyListener(FloatingView floatingView, int type) {
        this.type = type;
        this.floatingView = floatingView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Type 0 turns auto scan off only when no areas are stored, and stops the service only
        // when both switches are off. Any other type always turns auto scan off and checks only
        // the manual switch.
        switch (this.type) {
            case 0:
                try {
                    // Key code 4 is the back key. A non-null window token means the scan view is
                    // still attached, so this teardown runs once and a later press finds nothing
                    // to remove.
                    if (keyCode == 4 && FloatingView.scanWindowManager != null && FloatingView.scanView.getWindowToken() != null) {
                        if (FloatingView.areaStore.getPixels().size() <= 0) {
                            MainActivity.binding.autoScanSwitch.setChecked(false);
                            // commit writes the preference synchronously, so the stored flag
                            // agrees with the unchecked switch before the service is asked to
                            // stop.
                            this.floatingView.serviceOnOffEditor.putString("autoscanshard", "false");
                            this.floatingView.serviceOnOffEditor.commit();
                        }
                        // The service stops only when auto scan and the manual switch are both
                        // off.
                        if (!MainActivity.binding.autoScanSwitch.isChecked() && !MainActivity.binding.manualScanSwitch.isChecked()) {
                            // stopSelf is only requested here; the rest of this block still runs
                            // in this same call, including removing the view.
                            this.floatingView.stopSelf();
                            this.floatingView.stopForeground(true);
                        }
                        FloatingView.scanProgress = 0;
                        FloatingView.handler.removeCallbacksAndMessages(null);
                        if (this.floatingView.interstitialAd != null) {
                            this.floatingView.interstitialAd.show(MainActivity.instance);
                            // The callback is attached after show is called, with code 4 passed to
                            // OverlayVisibilityCallback.
                            this.floatingView.interstitialAd.setCallback(new OverlayVisibilityCallback(this.floatingView, 4));
                        }
                        FloatingView.scanTimer.cancel();
                        FloatingView.scanWindowManager.removeView(FloatingView.scanView);
                        return true;
                    }
                    return true;
                } catch (Exception e) {
                    return true;
                }
            default:
                try {
                    if (keyCode == 4 && FloatingView.scanWindowManager != null) {
                        if (FloatingView.scanView.getWindowToken() != null) {
                            // Unlike type 0, auto scan is switched off whenever the attached view
                            // is closed, whether or not areas are stored.
                            MainActivity.binding.autoScanSwitch.setChecked(false);
                            this.floatingView.serviceOnOffEditor.putString("autoscanshard", "false");
                            this.floatingView.serviceOnOffEditor.commit();
                            FloatingView.scanProgress = 0;
                            FloatingView.handler.removeCallbacksAndMessages(null);
                            FloatingView.scanTimer.cancel();
                            FloatingView.scanWindowManager.removeView(FloatingView.scanView);
                            if (!MainActivity.binding.manualScanSwitch.isChecked()) {
                                this.floatingView.stopSelf();
                                this.floatingView.stopForeground(true);
                            }
                        }
                        // This check sits outside the window-token test, so the ad is shown
                        // whenever the window manager is set, even if the scan view was already
                        // detached.
                        if (this.floatingView.interstitialAd != null) {
                            this.floatingView.interstitialAd.show(MainActivity.instance);
                            this.floatingView.interstitialAd.setCallback(new OverlayVisibilityCallback(this.floatingView, 4));
                        }
                    }
                    return true;
                } catch (Exception e2) {
                    return true;
                }
        }
    }
}
