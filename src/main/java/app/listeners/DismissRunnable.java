/*
 * Runs deferred steps of a ViewRefreshTask: mode 0 lowers MainActivity.suppressServiceRestart
 * after the task has stopped the auto service, and any other mode dismisses the task's progress
 * dialog.
 */
package app.listeners;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;

public final class DismissRunnable implements Runnable {
    public final int mode;
    public final ViewRefreshTask task;

    public DismissRunnable(ViewRefreshTask viewRefreshTask, int n) {
        this.mode = n;
        this.task = viewRefreshTask;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity.suppressServiceRestart = false;
                return;

            }
        }
        this.task.dialog.dismiss();
    }
}
