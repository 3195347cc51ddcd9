/*
 * Handles two buttons of the area manager screen, chosen by type. Type 0 asks for confirmation
 * before deleting views, and any other type acts as a back press. The delete path reads the
 * spinner label through the static AreaManagerActivity.bindings and checks whether the activity's
 * autoViews and manualViews lists hold anything. It then gives the dialog's Yes button a
 * DeleteViewsConfirmListener whose type encodes the chosen deletion.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;

public final class DeleteViewsClickListener implements View.OnClickListener
{
    public final AreaManagerActivity activity;
    public final int type;

    public DeleteViewsClickListener(AreaManagerActivity areaManagerActivity, int i) {
        this.type = i;
        this.activity = areaManagerActivity;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AreaManagerActivity areaManagerActivity=this.activity;
        switch (this.type)
        {
            case 0:
            {
                AlertDialog.Builder builder;
                 DeleteViewsConfirmListener confirmListener;
                // The label tests run in order, so a label containing "All" never reaches the Auto
                // or Manual tests.
                if (AreaManagerActivity.bindings.viewTypeSpinner.getSelectedItem().toString().contains("All")) {
                    // For All, a non-empty auto list wins and gives confirm type 0. Type 1 is used
                    // only when the auto list is empty and the manual list has items. With both
                    // empty, the tap shows nothing.
                    if (areaManagerActivity.autoViews.size() > 0) {
                        builder = new AlertDialog.Builder(areaManagerActivity, R.style.DimAlertDialog);
                        builder.setMessage("Are you sure you want to delete all views?");
                        confirmListener = new DeleteViewsConfirmListener(this, 0);
                    } else if (areaManagerActivity.manualViews.size() <= 0) {
                        return;
                    } else {
                        builder = new AlertDialog.Builder(areaManagerActivity, R.style.DimAlertDialog);
                        builder.setMessage("Are you sure you want to delete all views?");
                        confirmListener = new DeleteViewsConfirmListener(this, 1);
                    }

                } else if  (AreaManagerActivity.bindings.viewTypeSpinner.getSelectedItem().toString().contains("Auto"))
                {
                    // An empty auto list ends the tap without a dialog. Otherwise Auto maps to
                    // confirm type 2.
                    if (areaManagerActivity.autoViews.size() <= 0) {
                        return;
                    } else {
                        builder = new AlertDialog.Builder(areaManagerActivity, R.style.DimAlertDialog);
                        builder.setMessage("Are you sure you want to delete all Auto views?");
                    confirmListener=new DeleteViewsConfirmListener(this,2);
                    }

                }
                else if (AreaManagerActivity.bindings.viewTypeSpinner.getSelectedItem().toString().contains("Manual") && areaManagerActivity.manualViews.size() > 0) {
                    builder = new AlertDialog.Builder(areaManagerActivity, R.style.DimAlertDialog);
                    builder.setMessage("Are you sure you want to delete all Manual views?");
                    confirmListener=new DeleteViewsConfirmListener(this,3);
                }
                else {
                    return;
                }
                builder.setPositiveButton("Yes", confirmListener);
                // With a null listener the No button still closes the dialog, because AlertDialog
                // dismisses on any button press.
                builder.setNegativeButton("No", null);
                builder.create().show();
                return;


            }
            default:
            {
                areaManagerActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
