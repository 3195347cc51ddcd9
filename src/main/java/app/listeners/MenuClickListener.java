/*
 * Performs the action of one popup menu item in MainActivity, chosen by the mode fixed at
 * construction.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.PrivacyPolicyActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;

import helpers.PrivacyHelper;

/**
 * Mode 0 shares the app, mode 1 opens the privacy dialog and any other mode opens
 * PrivacyPolicyActivity. Each mode dismisses popupWindow.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int mode;

    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int mode2) {
        this.mode = mode2;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The share text is a fixed prompt with the app name from resources in its middle;
                // the download link is appended below.
                String string = new StringBuilder().append("Disable touch in screen to specific area using this amazing application ").append(this.activity.getResources().getString(R.string.app_name)).append(" .click the link to download now ").toString();
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                // The link is the store listing path followed by this app's package name, so it
                // tracks whatever package id the build uses.
                intent2.putExtra("android.intent.extra.TEXT", new StringBuilder().append(string).append("http://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString());
                // The chooser lets the user pick any app that accepts plain-text SEND intents. The
                // popup is dismissed only after the chooser has been started.
                this.activity.startActivity(Intent.createChooser((Intent)intent2, (CharSequence)"Share using"));
                this.activity.popupWindow.dismiss();
                return;

            }
            case 1: {
                // Here and in the default branch, the popup closes before the next dialog or
                // screen opens.
                this.activity.popupWindow.dismiss();
                PrivacyHelper.openPrivacyDialog(this.activity);
                return;

            }
            default: {
                this.activity.popupWindow.dismiss();
                final Intent intent3 = new Intent(this.activity, (Class)PrivacyPolicyActivity.class);
                this.activity.startActivity(intent3);
                return;

            }
        }
    }
}
