/*
 * Runs the deletion chosen in DeleteViewsClickListener once the user presses Yes. Types 0 and 1
 * start a ViewClearTask with the same code and then reset the stored view-type selection. Type 2
 * and any other value start a ViewRefreshTask with different constructor arguments. A new task
 * object is built for each confirmation.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;

public final class DeleteViewsConfirmListener implements DialogInterface.OnClickListener
{
    public final DeleteViewsClickListener parent;
    public final int type;

    public DeleteViewsConfirmListener(DeleteViewsClickListener deleteViewsClickListener, int i) {
        this.type = i;
        this.parent = deleteViewsClickListener;
    }
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeleteViewsClickListener listener=parent;
        switch (this.type)
        {
            case 0 :
            {
                new ViewClearTask(listener.activity,0).execute();
                // Writes through the static editor on AreaManagerActivity. commit() returns only
                // after the write is stored, so the selection is back at "0" when this handler
                // ends.
                AreaManagerActivity.areaManagerEditor.putString("selectviewtypeshard", "0");
                AreaManagerActivity.areaManagerEditor.commit();
                break;
            }
            case 1:
            {
                new ViewClearTask(listener.activity,1).execute();
                AreaManagerActivity.areaManagerEditor.putString("selectviewtypeshard", "0");
                AreaManagerActivity.areaManagerEditor.commit();
                break;
            }
            case 2 :
            {
                new ViewRefreshTask(listener.activity).execute();

                break;
            }

            default:
            {
                new ViewRefreshTask(listener.activity,null).execute();
                break;

            }
        }
    }
}
