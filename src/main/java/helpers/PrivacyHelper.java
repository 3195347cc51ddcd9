/*
 * Builds and shows an alert dialog in one chained call. The class doubles as the positive button's
 * click listener and holds the activity, so a click can start a view intent for the store listing
 * built from the package name. The negative button has a null listener, so it only dismisses the
 * dialog.
 */
package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrinix.blocktouchinbrokenscreen.R;

/**
 * Despite its name, openPrivacyDialog is the overflow popup's "rate" action: a dialog whose
 * positive button opens the app's store page and whose negative button closes it.
 */
public final class PrivacyHelper implements DialogInterface.OnClickListener {
    public final Activity activity;

    public PrivacyHelper(Activity activity) {
        this.activity = activity;
    }

    public static void openPrivacyDialog(Activity activity) {
        new AlertDialog.Builder(activity, R.style.DimAlertDialog)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_text)
                .setPositiveButton(R.string.rate_now, new PrivacyHelper(activity))
                .setNegativeButton(R.string.not_now, null)
                .show();
    }

    /**
     * Opens the store page the share text links to.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package name is appended to the store details address, so the link follows the
        // installed application id. startActivity throws ActivityNotFoundException if no installed
        // app handles the view intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
