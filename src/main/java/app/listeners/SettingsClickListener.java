/*
 * Serves several controls of the settings screen, with the type given at construction picking the
 * branch. Types 0, 1, 2 and 7 build a dialog from a layout, 3 acts as a back press, and 4 asks
 * before resetting settings. Types 5, 6, 8 and 9 turn the top or bottom corner option off or on,
 * and 10 and the default switch the double-tap option. Dialog branches read start values from the
 * activity's sharedPreferences and hand their views to a DialogClickListener on the confirm
 * button. Toggle branches write through the activity's editors, the static
 * SettingsActivity.binding and the static corner flags.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import databinding.AreaSizeBindings;
import androidx.viewbinding.ViewBindings;

import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.RoundcornerFloatingview;

import dialogs.ViewHolder;
import dialogs.EditTextHolder;

public final class SettingsClickListener implements View.OnClickListener
{
    public final SettingsActivity activity;
    /**
     * Fixed per instance, so one listener always runs the same branch; any value without a case,
     * negatives included, runs the default branch.
     */
    public final int type;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.type = i;
        this.activity = settingsActivity;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
            {
                SettingsActivity settingsActivity = this.activity;
                // Each dialog branch starts the same way: a new Dialog on every tap, no title bar,
                // cancelable with the back key, and a transparent window background so only the
                // layout's own drawing shows.
                Dialog dialog = new Dialog(settingsActivity);
                // The feature has to be requested before setContentView, or the window throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                final View view2=settingsActivity.getLayoutInflater().inflate(R.layout.durationanalysislayout,null,false);
                // Holds the id reported if a lookup fails. It starts as the first view looked up
                // and is reassigned only on the deeper failures, so the exception names the first
                // missing child.
                int id2=R.id.munitsectxt;
                TextView munitsectxt=(TextView) ViewBindings.findChildViewById(view2,R.id.munitsectxt);
                if (munitsectxt != null) {
                    NumberPicker numberpicker=(NumberPicker) ViewBindings.findChildViewById(view2,R.id.numberpicker);
                    if (numberpicker != null) {
                        ImageView okbtnduration=(ImageView) ViewBindings.findChildViewById(view2,R.id.okbtnduration);
                        if (okbtnduration != null) {
                            // The inflated root must be a LinearLayout; any other root type throws
                            // ClassCastException at this cast.
                            LinearLayout layout=(LinearLayout)view2;
                            // Bundles the root and its three children so the listeners below can
                            // reach them; the third slot is the ok button, cast back to ImageView
                            // further down.
                            ViewHolder viewHolder=new ViewHolder(layout,munitsectxt,numberpicker,okbtnduration,10);
                            dialog.setContentView(layout);
                            // The picker indexes durationOptions, so its range is 0 to length
                            // minus 1. setDisplayedValues needs at least that many strings, which
                            // this range guarantees, and shows them in place of the numbers.
                            numberpicker.setMaxValue(settingsActivity.durationOptions.length-1);
                            numberpicker.setMinValue(0);
                            // The stored value is the picker index as text, default "0". Index 0
                            // is labelled Second and any other index Minute, and a non-numeric
                            // stored value makes parseInt throw.
                            String strIntegerValue=settingsActivity.sharedPreferences.getString("durationvalue","0");
                            munitsectxt.setText(strIntegerValue.equals("0") ?"Second":"Minute");
                            numberpicker.setDisplayedValues(settingsActivity.durationOptions);
                            numberpicker.setValue(Integer.parseInt(strIntegerValue));
                            numberpicker.setOnScrollListener(new ScrollStateListener());
                            // The label is set here only once; UnitPickerListener gets the holder
                            // so it can reach the label when the value changes.
                            numberpicker.setOnValueChangedListener(new UnitPickerListener(viewHolder));
                            ((ImageView) viewHolder.third).setOnClickListener(new DialogClickListener(this,dialog,viewHolder,0));
                            WindowManager.LayoutParams attributes=dialog.getWindow().getAttributes();
                            // 0.98 dims almost everything behind the dialog. setAttributes is what
                            // makes the window apply the changed value.
                            attributes.dimAmount=0.98f;
                            dialog.getWindow().setAttributes(attributes);
                            dialog.show();
                            return;
                        }
                        id2=R.id.okbtnduration;
                    }
                    else {
                        id2=R.id.numberpicker;
                    }
                }
                // Reached only when a lookup returned null; the resource name comes from id2.
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(id2)));

            }
            case 1:
            {
                SettingsActivity settingsActivity2=this.activity;
                Dialog dialog2=new Dialog(settingsActivity2);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setCancelable(true);
                dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                final View view3=settingsActivity2.getLayoutInflater().inflate(R.layout.minimumareasizelayout,null,false);
                // Same lookup scheme, but here the initial id names the ok button, because that is
                // the one failure that leaves it unassigned.
                int id3=R.id.okbtnminimumarea;
                SeekBar minimumareaseekbar=(SeekBar) ViewBindings.findChildViewById(view3,R.id.minimumareaseekbar);
                if (minimumareaseekbar != null) {
                    ImageView okbtnminimumarea=(ImageView) ViewBindings.findChildViewById(view3,R.id.okbtnminimumarea);
                    if (okbtnminimumarea != null) {
                        TextView percentageofminimumareatxt=(TextView) ViewBindings.findChildViewById(view3,R.id.percentageofminimumareatxt);
                        if (percentageofminimumareatxt != null) {
                            LinearLayout layout2=(LinearLayout)view3;
                            ViewHolder viewHolder2=new ViewHolder(layout2,minimumareaseekbar,okbtnminimumarea,percentageofminimumareatxt,11);
                            dialog2.setContentView(layout2);
                            // Default "20" sets the bar to 15 and the label to "20". The label is
                            // filled from the stored text, while setProgress clamps to the bar's
                            // range, so a stored value below 5 puts the bar at 0 and still shows
                            // the label as stored.
                            String imageTitle=settingsActivity2.sharedPreferences.getString("progressminimumarea","20");
                            int progress=Integer.parseInt(imageTitle);
                            minimumareaseekbar.setProgress(progress-5);
                            ((TextView) viewHolder2.third).setText(imageTitle);
                            minimumareaseekbar.setOnSeekBarChangeListener(new MinimumAreaSeekListener(viewHolder2));
                            okbtnminimumarea.setOnClickListener(new DialogClickListener(this,dialog2,viewHolder2,1));
                            WindowManager.LayoutParams attributes=dialog2.getWindow().getAttributes();
                            attributes.dimAmount=0.98f;
                            dialog2.getWindow().setAttributes(attributes);
                            dialog2.show();
                            return;
                        }
                        id3=R.id.percentageofminimumareatxt;
                    }
                }
                else {
                    id3=R.id.minimumareaseekbar;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view3.getResources().getResourceName(id3)));

            }
            case 2:
            {
                SettingsActivity settingsActivity3=this.activity;
                Dialog dialog3=new Dialog(settingsActivity3);
                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog3.setCancelable(true);
                dialog3.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                final View view4=settingsActivity3.getLayoutInflater().inflate(R.layout.maximumoverlylayout,null,false);
                int id4=R.id.okbtnmaxoverly;
                EditText maximumoverlyedt=(EditText) ViewBindings.findChildViewById(view4,R.id.maximumoverlyedt);
                if (maximumoverlyedt != null) {
                    ImageView okbtnmaxoverly=(ImageView) ViewBindings.findChildViewById(view4,R.id.okbtnmaxoverly);
                    if (okbtnmaxoverly != null) {
                        // This dialog uses an EditTextHolder instead of a ViewHolder; its editText
                        // and second fields are the text box and the ok button.
                        EditTextHolder editTextHolder=new EditTextHolder((LinearLayout)view4,maximumoverlyedt,okbtnmaxoverly,14,0);
                        dialog3.setContentView(editTextHolder.root);
                        // Shows the stored limit as text, default "50", so the user edits the
                        // current value.
                        String maximumoverlyshard=settingsActivity3.sharedPreferences.getString("maximumoverlyshard","50");
                        if (maximumoverlyshard != null) {
                            editTextHolder.editText.setText(maximumoverlyshard);
                        }
                        // Unlike cases 0 and 1, the holder comes before the dialog in this
                        // DialogClickListener call.
                        editTextHolder.second.setOnClickListener(new DialogClickListener(this,editTextHolder,dialog3,2));
                        WindowManager.LayoutParams attributes2=dialog3.getWindow().getAttributes();
                        attributes2.dimAmount=0.98f;
                        dialog3.getWindow().setAttributes(attributes2);
                        dialog3.show();
                        return;
                    }
                    id4=R.id.okbtnmaxoverly;
                }
                else {
                    id4=R.id.maximumoverlyedt;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view4.getResources().getResourceName(id4)));

            }
            case 3:
            {
                SettingsActivity settingsActivity4=this.activity;
                // Same effect as the system back button, including any callbacks the activity
                // registered with the dispatcher.
                settingsActivity4.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 4:
            {
                SettingsActivity settingsActivity5=this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity5, R.style.DimAlertDialog);
                builder.setMessage("Are you sure you want to reset settings ?");
                builder.setCancelable(true);
                // Both buttons get a ResetSettingsListener, type 0 for Yes and 1 for No, so
                // declining runs code as well as closing.
                builder.setPositiveButton("Yes", new ResetSettingsListener(this,0));
                builder.setNegativeButton("No", new ResetSettingsListener(this,1));
                builder.create().show();
                return;

            }
            case 5:
            {
                SettingsActivity settingsActivity6=this.activity;
                // Cases 5, 6, 8 and 9 share one pattern. Each swaps the check and uncheck images,
                // sets the static flag, stores "true" or "false" with commit() and then handles
                // the service.
                SettingsActivity.binding.topCornerCheckImg.setVisibility(View.GONE);
                SettingsActivity.binding.topCornerUncheckImg.setVisibility(View.VISIBLE);

                SettingsActivity.topCornersOn =false;
                // commit() returns only after the write is stored, so the value is saved before
                // any service restart below.
                settingsActivity6.topCornerEditor.putString("topcornershard", "false");
                settingsActivity6.topCornerEditor.commit();
                // restart the overlay service so it applies the changed corners
                if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
                    // With the round-corner switch off, only the images, flag and stored string
                    // change and the service is left alone.
                    Intent intent = new Intent(settingsActivity6, RoundcornerFloatingview.class);
                    intent.putExtra("serviceon", "off");
                    settingsActivity6.stopService(intent);
                     Intent intent2 = new Intent(settingsActivity6, RoundcornerFloatingview.class);
                    intent2.putExtra("serviceon", "on");
                    // The radius extra is read from the on-screen text each time, not from stored
                    // settings.
                    intent2.putExtra("radious",""+ SettingsActivity.binding.radiusText.getText().toString());
                    settingsActivity6.startService(intent2);
                }
                return;

            }
            case 6:
            {
                SettingsActivity settingsActivity7=this.activity;
                // Mirror of case 5 for the bottom corners, writing "bottomcornershard" through
                // bottomCornerEditor.
                SettingsActivity.binding.bottomCornerCheckImg.setVisibility(View.GONE);
                SettingsActivity.binding.bottomCornerUncheckImg.setVisibility(View.VISIBLE);

                SettingsActivity.bottomCornersOn=false;
                settingsActivity7.bottomCornerEditor.putString("bottomcornershard", "false");
                settingsActivity7.bottomCornerEditor.commit();
                if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
                    Intent intent3 = new Intent(settingsActivity7, RoundcornerFloatingview.class);
                    intent3.putExtra("serviceon", "off");
                    settingsActivity7.stopService(intent3);
                    Intent intent4 = new Intent(settingsActivity7, RoundcornerFloatingview.class);
                    intent4.putExtra("serviceon", "on");
                    intent4.putExtra("radious",""+ SettingsActivity.binding.radiusText.getText().toString());
                    settingsActivity7.startService(intent4);
                }

                return;
            }
            case 7:
            {
                SettingsActivity settingsActivity8=this.activity;
                Dialog dialog4=new Dialog(settingsActivity8);
                dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog4.setCancelable(true);
                dialog4.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                final View view5=settingsActivity8.getLayoutInflater().inflate(R.layout.spacificareasizelayout,null,false);
                // The initial id names the unchecked image, the one lookup whose failure does not
                // reassign it.
                int id5=R.id.uncheckfreesizeimg;
                ImageView checkfreesizeimg=(ImageView) ViewBindings.findChildViewById(view5,R.id.checkfreesizeimg);
                if (checkfreesizeimg != null) {
                    ImageView donebtnspacificarea=(ImageView) ViewBindings.findChildViewById(view5,R.id.donebtnspacificarea);
                    if (donebtnspacificarea != null) {
                        EditText heighteditspacificsize=(EditText) ViewBindings.findChildViewById(view5,R.id.heighteditspacificsize);
                        if (heighteditspacificsize != null) {
                            ImageView uncheckfreesizeimg=(ImageView) ViewBindings.findChildViewById(view5,R.id.uncheckfreesizeimg);
                            if (uncheckfreesizeimg != null) {
                                EditText editText=(EditText) ViewBindings.findChildViewById(view5,R.id.widtheditspacificsize);
                                if (editText != null) {
                                    LinearLayout layout5=(LinearLayout)view5;
                                    // This dialog keeps its views in an AreaSizeBindings, which
                                    // the toggle, touch and done listeners below all share.
                                    AreaSizeBindings sizeHolder=new AreaSizeBindings(layout5,checkfreesizeimg,donebtnspacificarea,heighteditspacificsize,uncheckfreesizeimg,editText);
                                    dialog4.setContentView(layout5);
                                    // Both fields start unfocused with hidden cursors, whatever
                                    // the stored state.
                                    editText.clearFocus();
                                    sizeHolder.heightEdit.clearFocus();
                                    editText.setCursorVisible(false);
                                    sizeHolder.heightEdit.setCursorVisible(false);
                                    // The stored flag defaults to "true", which shows the checked
                                    // image with empty fields. "false" shows the unchecked image
                                    // with the stored width and height, each defaulting to empty.
                                    // Any other string leaves the layout's own visibility and text
                                    // as inflated.
                                    String freesizeshard=settingsActivity8.sharedPreferences.getString("freesizeshard","true");
                                    if (freesizeshard.equals("true")) {
                                        sizeHolder.uncheckFreeSizeImage.setVisibility(View.GONE);
                                        checkfreesizeimg.setVisibility(View.VISIBLE);
                                        editText.setText("");
                                        sizeHolder.heightEdit.setText("");
                                        editText.clearFocus();
                                        sizeHolder.heightEdit.clearFocus();
                                        editText.setCursorVisible(false);
                                        sizeHolder.heightEdit.setCursorVisible(false);
                                    }
                                    else if (freesizeshard.equals("false")) {
                                        String widthshard=settingsActivity8.sharedPreferences.getString("widthshard","");
                                        String heightshard=settingsActivity8.sharedPreferences.getString("heightshard","");
                                        checkfreesizeimg.setVisibility(View.GONE);
                                        sizeHolder.uncheckFreeSizeImage.setVisibility(View.VISIBLE);
                                        editText.setText(widthshard);
                                        sizeHolder.heightEdit.setText(heightshard);
                                    }
                                    // Type 0 only swaps the images; type 1 also clears both fields
                                    // and hides the keyboard.
                                    checkfreesizeimg.setOnClickListener(new AreaFieldToggleListener(this,sizeHolder,0));
                                    sizeHolder.uncheckFreeSizeImage.setOnClickListener(new AreaFieldToggleListener(this,sizeHolder,1));
                                    // SearchTouchListener gets 0 for the width field and 1 for the
                                    // height field.
                                    editText.setOnTouchListener(new SearchTouchListener(sizeHolder,0));
                                    sizeHolder.heightEdit.setOnTouchListener(new SearchTouchListener(sizeHolder,1));
                                    // The done button gets the holder before the dialog, as in
                                    // case 2.
                                    donebtnspacificarea.setOnClickListener(new DialogClickListener(this,sizeHolder,dialog4,3));
                                    WindowManager.LayoutParams attributes3=dialog4.getWindow().getAttributes();
                                    attributes3.dimAmount=0.98f;
                                    dialog4.getWindow().setAttributes(attributes3);
                                    dialog4.show();
                                    return;
                                }
                                id5=R.id.widtheditspacificsize;
                            }
                        } else {
                            id5=R.id.heighteditspacificsize;
                        }
                    } else {
                        id5=R.id.donebtnspacificarea;
                    }
                } else {
                    id5=R.id.checkfreesizeimg;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view5.getResources().getResourceName(id5)));
            }
            case 8:
            {
                SettingsActivity settingsActivity9 = this.activity;
                // Turns the bottom corners on, the reverse of case 6, with the same conditional
                // restart.
                SettingsActivity.binding.bottomCornerCheckImg.setVisibility(View.VISIBLE);
                SettingsActivity.binding.bottomCornerUncheckImg.setVisibility(View.GONE);

                SettingsActivity.bottomCornersOn=true;
                settingsActivity9.bottomCornerEditor.putString("bottomcornershard", "true");
                settingsActivity9.bottomCornerEditor.commit();
                if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
                    Intent intent5 = new Intent(settingsActivity9, RoundcornerFloatingview.class);
                    intent5.putExtra("serviceon", "off");
                    settingsActivity9.stopService(intent5);
                    Intent intent6 = new Intent(settingsActivity9, RoundcornerFloatingview.class);
                    intent6.putExtra("serviceon", "on");
                    intent6.putExtra("radious",""+ SettingsActivity.binding.radiusText.getText().toString());
                    settingsActivity9.startService(intent6);
                }

                return;
            }
            case 9:
            {
                SettingsActivity settingsActivity10=this.activity;
                // Turns the top corners on, the reverse of case 5, with the same conditional
                // restart.
                SettingsActivity.binding.topCornerCheckImg.setVisibility(View.VISIBLE);
                SettingsActivity.binding.topCornerUncheckImg.setVisibility(View.GONE);

                SettingsActivity.topCornersOn=true;
                settingsActivity10.topCornerEditor.putString("topcornershard", "true");
                settingsActivity10.topCornerEditor.commit();
                if (SettingsActivity.binding.roundCornerSwitch.isChecked()) {
                    Intent intent7 = new Intent(settingsActivity10, RoundcornerFloatingview.class);
                    intent7.putExtra("serviceon", "off");
                    settingsActivity10.stopService(intent7);
                    Intent intent8 = new Intent(settingsActivity10, RoundcornerFloatingview.class);
                    intent8.putExtra("serviceon", "on");
                    intent8.putExtra("radious",""+ SettingsActivity.binding.radiusText.getText().toString());
                    settingsActivity10.startService(intent8);
                }


                return;
            }
            case 10 :
            {
                SettingsActivity settingsActivity11=this.activity;
                // Case 10 and the default are the two sides of the double-tap option. The key is
                // "doubletapuncheck", so storing "true" here matches the unchecked image being
                // shown.
                SettingsActivity.binding.doubleTapCheckImg.setVisibility(View.GONE);
                SettingsActivity.binding.doubleTapUncheckImg.setVisibility(View.VISIBLE);
                settingsActivity11.doubleTapEditor.putString("doubletapuncheck", "true");
                settingsActivity11.doubleTapEditor.commit();
              return;

            }

            default:
            {
                SettingsActivity settingsActivity12=this.activity;
                // Every type without its own case lands here and marks double tap as checked by
                // storing "false".
                SettingsActivity.binding.doubleTapCheckImg.setVisibility(View.VISIBLE);
                SettingsActivity.binding.doubleTapUncheckImg.setVisibility(View.GONE);

                settingsActivity12.doubleTapEditor.putString("doubletapuncheck", "false");
                settingsActivity12.doubleTapEditor.commit();
                return;
            }

        }
    }
}
