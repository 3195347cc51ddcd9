/*
 * Reacts to lifecycle events. On stop it makes the manual overlay views, the pixel overlay views
 * and the round-corner view visible, each only when its switch is on; on start it sets them to
 * GONE. It reads the switches and view lists straight from static fields of other activities and
 * views, so those must already exist. Each group sits in its own try block, so an exception in
 * one, such as an unset binding, is logged or dropped and the others still run.
 */
package app.overlay;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.RoundcornerFloatingview;

// Shows the enabled overlay views while the app is in the background and hides them in the foreground.
public final class LifecycleVisibilityObserver implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        Log.e("Tag", "onEnterBackground");
        try {
            if (MainActivity.binding.manualScanSwitch.isChecked()) {
                for (int i = 0; i < ManualFloatingView.manualViews.size(); i++) {
                    ((View) ManualFloatingView.manualViews.get(i)).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.e("Tag", "Exception e " + e.getMessage());
        }
        try {
            if (MainActivity.binding.autoScanSwitch.isChecked()) {
                for (int i2 = 0; i2 < FloatingView.pixelViews.size(); i2++) {
                    ((View) FloatingView.pixelViews.get(i2)).setVisibility(View.VISIBLE);
                }
                // pixelViewsShown is set only here and only when auto scan is on; the foreground
                // handler does not clear it.
                MainActivity.pixelViewsShown = true;
            }
        } catch (Exception e2) {
            Log.e("Tag", "Exception e " + e2.getMessage());
        }
        try {
            // This group drops its exception without logging it.
            if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
                RoundcornerFloatingview.roundCornerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        Log.e("Tag", "onEnterForeground");
        try {
            // Hides with GONE rather than INVISIBLE, so the views take no layout space while the
            // app is in the foreground.
            if (MainActivity.binding.manualScanSwitch.isChecked()) {
                for (int i = 0; i < ManualFloatingView.manualViews.size(); i++) {
                    ((View) ManualFloatingView.manualViews.get(i)).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e("Tag", "Exception e " + e.getMessage());
        }
        try {
            if (MainActivity.binding.autoScanSwitch.isChecked()) {
                for (int i2 = 0; i2 < FloatingView.pixelViews.size(); i2++) {
                    ((View) FloatingView.pixelViews.get(i2)).setVisibility(View.GONE);
                }
            }
        } catch (Exception e2) {
            Log.e("Tag", "Exception e " + e2.getMessage());
        }
        try {
            if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
                RoundcornerFloatingview.roundCornerView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
}
