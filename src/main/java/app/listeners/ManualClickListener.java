/*
 * Handles two buttons of the manual-area screen, chosen by mode. Mode 0 calls trigger on the
 * activity's static moveObjectView. Any other mode swaps the retry image for the main layout and
 * relaunches the activity with its own intent.
 */
package app.listeners;

import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;

public final class ManualClickListener implements View.OnClickListener {
    public final int mode;
    public final AddManualActivity activity;

    public ManualClickListener(AddManualActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AddManualActivity.moveObjectView.trigger();
                break;
            default:
                AddManualActivity.viewBinding.tryAgainImage.setVisibility(View.GONE);
                AddManualActivity.viewBinding.mainRelativeLayout.setVisibility(View.VISIBLE);
                // Restart the activity without transition animations
                activity.finish();
                // Called after finish to drop the exit animation, and again after startActivity to
                // drop the enter animation.
                activity.overridePendingTransition(0, 0);
                activity.startActivity(activity.getIntent());
                activity.overridePendingTransition(0, 0);
                break;
        }
    }
}
