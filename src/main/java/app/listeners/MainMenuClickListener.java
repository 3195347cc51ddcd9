/*
 * Dispatches the main screen's buttons and popup-menu rows by a caseId fixed at construction. The
 * actions are: open the area manager, settings or preview screens; build the drop-down menu and
 * its instructions dialog; restart the floating view; or, for adding, gate AddManualActivity
 * behind the overlay permission. Case 4 creates MainActivity.popupWindow and wires its rows to
 * this class (case 3) and to MenuClickListener, so case 3 relies on case 4 having run first. The
 * add path shares the "setSecondClick" flag in AppPrefs to show an interstitial on alternate
 * successful clicks.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.PreviewActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

import databinding.InstructionsBindings;
import databinding.MainBindings;
import prefs.AppPrefs;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Values 0 to 5 pick a specific action; any other value, negatives included, runs the
     * overlay-permission and add-view path in the default branch.
     */
    public final int caseId;

    public MainMenuClickListener(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, AreaManagerActivity.class));
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
                return;
            case 2:
                // The static flag is raised before the preview screen starts, so it is already
                // true by the time that activity is created.
                MainActivity.previewOpened = true;
                this.activity.startActivity(new Intent(this.activity, PreviewActivity.class));
                return;
            case 3:
                // The popup is closed first so only the dialog remains; popupWindow must already
                // exist, which case 4 ensures before giving its instructions row this listener.
                this.activity.popupWindow.dismiss();
                Dialog dialog1 = new Dialog(this.activity);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside taps do not dismiss this dialog; the close button's
                // DismissClickListener (case 2) is the only control given a handler here.
                dialog1.setCancelable(false);
                dialog1.getWindow().setBackgroundDrawableResource(17170445);
                InstructionsBindings instructions = InstructionsBindings.inflate(this.activity.getLayoutInflater());
                dialog1.setContentView(instructions.root);
                instructions.close.setOnClickListener(new DismissClickListener(this, 2, dialog1));
                WindowManager.LayoutParams layoutParams = dialog1.getWindow().getAttributes();
                layoutParams.dimAmount = 0.98f;
                dialog1.getWindow().setAttributes(layoutParams);
                dialog1.show();
                return;
            case 4:
                View obj;
                MainActivity mainActivity = this.activity;
                MainBindings mainBinding = MainActivity.binding;
                mainActivity.getClass();
                // A new PopupWindow replaces any earlier one on each tap, so the field always
                // refers to the menu built last.
                mainActivity.popupWindow = new PopupWindow(mainActivity);
                mainActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                obj = mainActivity.getLayoutInflater().inflate(R.layout.screen_pop_window, null, false);
                // i holds the id of the view being looked up and advances with each successful
                // lookup, so a null result leaves i naming the first missing view for the
                // exception below.
                int i = R.id.instructions_app;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(obj, R.id.instructions_app);
                if (linearLayout != null) {
                    i = R.id.privacy_app;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(obj, R.id.privacy_app);
                    if (linearLayout2 != null) {
                        i = R.id.rate_app;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(obj, R.id.rate_app);
                        if (linearLayout3 != null) {
                            i = R.id.share_app;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(obj, R.id.share_app);
                            if (linearLayout4 != null) {
                                i = R.id.textView1;
                                if (((TextView) ViewBindings.findChildViewById(obj, R.id.textView1)) == null) {
                                } else {
                                    i = R.id.textView2;
                                    if (((TextView) ViewBindings.findChildViewById(obj, R.id.textView2)) != null) {
                                        LinearLayout linearLayout5 = (LinearLayout) obj;
                                        mainActivity.popupWindow.setContentView(linearLayout5);
                                        // Rows are wired as follows: share to MenuClickListener 0,
                                        // instructions to this class's case 3, rate to
                                        // MenuClickListener 1, privacy to MenuClickListener 2.
                                        linearLayout4.setOnClickListener(new MenuClickListener((MainActivity) mainActivity, 0));
                                        linearLayout.setOnClickListener(new MainMenuClickListener((MainActivity) mainActivity, 3));
                                        linearLayout3.setOnClickListener(new MenuClickListener((MainActivity) mainActivity, 1));
                                        linearLayout2.setOnClickListener(new MenuClickListener((MainActivity) mainActivity, 2));
                                        mainActivity.popupWindow.setFocusable(true);
                                        mainActivity.popupWindow.setWindowLayoutMode(-2, -2);
                                        // Focusable together with outside-touchable lets a tap
                                        // outside the menu close it.
                                        mainActivity.popupWindow.setOutsideTouchable(true);
                                        mainActivity.popupWindow.showAsDropDown(view, 0, 0);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, if rate_app is missing, i
                // is still R.id.rate_app and the exception message names that resource.
                String resourceName = obj.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 5:
                // isRunning is cleared and a scan requested first, so both static values are
                // already set when restartFloatingView runs.
                FloatingView.isRunning = false;
                MainActivity.scanRequested = true;
                MainActivity.restartFloatingView(this.activity);
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                MainBindings mainBinding2 = MainActivity.binding;
                mainActivity2.getClass();
                // Without overlay permission the dialog is shown and the second check also fails.
                // Once the permission is granted, MainActivity.onActivityResult (request code 2)
                // opens the add screen.
                if (!Settings.canDrawOverlays(this.activity)) {
                    Dialog dialog = new Dialog(this.activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_overlaypermission_dialog);
                    obj = (ImageView) dialog.findViewById(R.id.txt_later);
                    View txtOk = (ImageView) dialog.findViewById(R.id.txt_ok);
                    CheckBox termsCheckBox = (CheckBox) dialog.findViewById(R.id.simpleCheckBox);
                    View textView = (TextView) dialog.findViewById(R.id.Title_e);
                    // The box's own listener (id 2) only logs, since the box toggles itself; the
                    // title's listener (id 3) logs and flips the box, so tapping the text also
                    // ticks it.
                    termsCheckBox.setOnClickListener(new CheckBoxToggleListener2(termsCheckBox, 2));
                    textView.setOnClickListener(new CheckBoxToggleListener2(termsCheckBox, 3));
                    // Later uses PermissionDialogClickListener case 2, which only dismisses. OK
                    // uses OverlayAcceptListener case 1, which needs the box ticked and then asks
                    // for the permission with request code 2.
                    obj.setOnClickListener(new PermissionDialogClickListener((MainActivity) this.activity, dialog, 2));
                    txtOk.setOnClickListener(new OverlayAcceptListener(this.activity, termsCheckBox, dialog, 1));
                    WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
                    dialogParams.dimAmount = 0.98f;
                    dialog.getWindow().setAttributes(dialogParams);
                    dialog.show();
                }
                if (Settings.canDrawOverlays(this.activity)) {
                    this.activity.startActivity(new Intent(this.activity, AddManualActivity.class));
                    // The ad is shown on every second click
                    if (AppPrefs.preferences.getBoolean("setSecondClick", false)) {
                        AppPrefs.editor.putBoolean("setSecondClick", false);
                        // commit writes synchronously, so the new flag value is stored before the
                        // next click reads it.
                        AppPrefs.editor.commit();
                        if (this.activity.interstitialAd != null) {
                            this.activity.interstitialAd.show(this.activity);
                            this.activity.interstitialAd.setCallback(new OverlayVisibilityCallback(this.activity, 1));
                            return;
                        }
                        return;
                    }
                    AppPrefs.editor.putBoolean("setSecondClick", true);
                    AppPrefs.editor.commit();
                    return;
                }
                return;
        }
    }
}
