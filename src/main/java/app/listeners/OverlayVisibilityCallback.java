/*
 * Reacts to a full-screen ad being shown and dismissed on behalf of one owner, picked by mode with
 * the same mapping as ActivityFieldSetter: 0 AreaManagerActivity, 1 MainActivity, 2
 * PreviewActivity, 3 SplashscreenActivity, and any other value FloatingView. When the ad is shown,
 * the owner's interstitialAd is set to null. For the FloatingView owner, the manual overlays, the
 * auto pixel overlays and the round-corner view are also hidden, and on dismissal the same groups
 * are made visible again. Owners 0 to 3 do nothing on dismissal, and a failed show changes
 * nothing.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.PreviewActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.SplashscreenActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.RoundcornerFloatingview;

import contentcallback.ContentCallback;
import showerror.ShowError;

public final class OverlayVisibilityCallback extends ContentCallback {

    public final int mode;
    public final ContextWrapper wrapper;

    public OverlayVisibilityCallback(ContextWrapper wrapper, int mode) {
        super();
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void onDismissed() {
        // Only the FloatingView owner has overlays to restore; the empty cases 0 to 3 keep those
        // modes out of the default branch.
        switch (mode) {
            case 0: {
            }
            break;
            case 1: {
            }
            break;
            case 2: {
            }
            break;
            case 3: {
            }
            break;
            default: {
                // Show the overlays again
                try {
                    // Each overlay group is shown only if its switch is on, and each sits in its
                    // own try. An exception in one group, such as one from a null static binding,
                    // still lets the other groups be restored.
                    if (MainActivity.binding.manualScanSwitch.isChecked()) {
                        for (int i = 0; i < ManualFloatingView.manualViews.size(); i++) {
                            ((View) ManualFloatingView.manualViews.get(i)).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("Tag", "Exception man Visible e " + e.getMessage());
                }
                try {
                    if (MainActivity.binding.autoScanSwitch.isChecked()) {
                        for (int i = 0; i < FloatingView.pixelViews.size(); i++) {
                            ((View) FloatingView.pixelViews.get(i)).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("Tag", "Exception auto Visible e " + e.getMessage());
                }
                try {
                    // The round-corner view is read through SettingsActivity's static binding; any
                    // exception here is swallowed without a log.
                    if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
                        RoundcornerFloatingview.roundCornerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
            break;
        }
    }

    /**
     * Empty body: if the ad cannot be shown, interstitialAd keeps its ad and no overlay is hidden.
     */
    @Override
    public final void onShowFailed(ShowError error) {
    }

    @Override
    public final void onShown() {
        // The ad object is dropped from its owner when the ad appears, not when it is dismissed.
        switch (mode) {
            case 0: {
                ((AreaManagerActivity) wrapper).interstitialAd = null;
            }
            break;
            case 1: {
                ((MainActivity) wrapper).interstitialAd = null;
            }
            break;
            case 2: {
                ((PreviewActivity) wrapper).interstitialAd = null;
            }
            break;
            case 3: {
                ((SplashscreenActivity) wrapper).interstitialAd = null;
            }
            break;
            default: {
                ((FloatingView) wrapper).interstitialAd = null;
                // Hide the overlays while the ad is on screen
                try {
                    // Hidden with GONE under the same switch checks that onDismissed uses to
                    // restore them.
                    if (MainActivity.binding.manualScanSwitch.isChecked()) {
                        for (int i = 0; i < ManualFloatingView.manualViews.size(); i++) {
                            ((View) ManualFloatingView.manualViews.get(i)).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("Tag", "Exception man Gone e " + e.getMessage());
                }
                try {
                    if (MainActivity.binding.autoScanSwitch.isChecked()) {
                        for (int i = 0; i < FloatingView.pixelViews.size(); i++) {
                            ((View) FloatingView.pixelViews.get(i)).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("Tag", "Exception auto Gone e " + e.getMessage());
                }
                try {
                    if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
                        RoundcornerFloatingview.roundCornerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
            break;
        }
    }

}
