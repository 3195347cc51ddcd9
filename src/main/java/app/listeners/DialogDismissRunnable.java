/*
 * Packs one of two small follow-up steps into a Runnable so it can be run later. One writes a
 * static flag that MainActivity shares, and the other closes a dialog owned by a ViewClearTask.
 */
package app.listeners;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;

/**
 * Type 0 clears MainActivity.suppressServiceRestart; any other type dismisses the task's dialog.
 */
public final class DialogDismissRunnable implements Runnable
{
    public final ViewClearTask task;
    public final int type;

    public DialogDismissRunnable(ViewClearTask viewClearTask,int r) {
        this.type=r;
        this.task = viewClearTask;
    }
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type)
        {
            case 0 :
            {
                MainActivity.suppressServiceRestart=false;
                break;
            }

            default:
            {
                // The task's dialog must already exist when this branch runs. Type 0 never reads
                // the task.
                ViewClearTask viewClearTask=this.task;

                viewClearTask.dialog.dismiss();
                break;

            }

        }
    }
}
