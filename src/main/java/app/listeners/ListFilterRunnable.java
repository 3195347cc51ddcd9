/*
 * Rebuilds the area list rows of an AreaManagerActivity, or closes the progress dialog, on behalf
 * of a ViewClearTask. In mode 0, ViewClearTask mode 2 queues this on the UI thread from its
 * background step. It reloads the auto and manual areas from their stores, copies the ones that
 * match the view-type spinner into selectedViews and schedules DelayedAction 11. Any other mode is
 * posted by that task's finishTask and dismisses the dialog that the task's onPreExecute opened.
 */
package app.listeners;

import android.os.Handler;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;

import actions.DelayedAction;

public final class ListFilterRunnable implements Runnable {

    /**
     * Supplies both the activity, which mode 0 casts to AreaManagerActivity, and the dialog that
     * other modes dismiss.
     */
    public final ViewClearTask task;
    public final int mode;

    public ListFilterRunnable(ViewClearTask task, int mode2) {
        this.mode = mode2;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Runs 50 ms after the task's post-execute step. By then mode 0, queued earlier on the
            // same UI thread, has already refilled selectedViews.
            default: {
                this.task.dialog.dismiss();
                return;

            }
            // selectedViews is emptied before refilling so that repeated runs do not duplicate
            // rows. The auto and manual lists are then replaced with fresh loads from their
            // stores.
            case 0: {
                ((AreaManagerActivity)this.task.activity).selectedViews.clear();
                ((AreaManagerActivity)this.task.activity).autoViews.clear();
                ((AreaManagerActivity)this.task.activity).manualViews.clear();
                ((AreaManagerActivity)this.task.activity).autoViews = AreaManagerActivity.autoViewStore.loadAreas();
                ((AreaManagerActivity)this.task.activity).manualViews = AreaManagerActivity.manualViewStore.loadAreas();
                // The filter is chosen by a substring of the spinner item text, which
                // ViewRefreshTask builds as "All (n)", "Auto (n)" and "Manual (n)". For example,
                // with 3 auto and 2 manual areas, "All (5)" yields 5 rows with the auto ones
                // first. Text that contains none of the three words leaves selectedViews empty.
                String string = AreaManagerActivity.bindings.viewTypeSpinner.getSelectedItem().toString();
                if (string.contains("All")) {
                    if (((AreaManagerActivity)this.task.activity).autoViews.size() > 0) {
                        // color and id are stored as strings and parsed here, so a non-numeric
                        // value throws NumberFormatException and stops the rebuild.
                        for (int i = 0; i < ((AreaManagerActivity)this.task.activity).autoViews.size(); ++i) {
                            ((AreaManagerActivity)this.task.activity).selectedViews.add(new model.AreaRow(((AreaManagerActivity) this.task.activity).autoViews.get((int) i).label, Integer.parseInt(((AreaManagerActivity) this.task.activity).autoViews.get((int) i).color), Integer.parseInt(((AreaManagerActivity) this.task.activity).autoViews.get((int) i).id), ((AreaManagerActivity) this.task.activity).autoViews.get((int) i).state, ((AreaManagerActivity) this.task.activity).autoViews.get((int) i).uniqueId));
                        }
                    }
                    if (((AreaManagerActivity)this.task.activity).manualViews.size() > 0) {
                        for (int i = 0; i < ((AreaManagerActivity)this.task.activity).manualViews.size(); ++i) {
                        ((AreaManagerActivity)this.task.activity).manualViews.size();
                        String label = ((AreaManagerActivity)this.task.activity).manualViews.get(i).label;
                        int n2 = Integer.parseInt(((AreaManagerActivity)this.task.activity).manualViews.get(i).color);
                        int n3 = Integer.parseInt(((AreaManagerActivity)this.task.activity).manualViews.get(i).id);
                        String string2 = ((AreaManagerActivity)this.task.activity).manualViews.get(i).state;
                        String string3 = ((AreaManagerActivity)this.task.activity).manualViews.get(i).uniqueId;
                        // Rows use the same argument order as the auto branch: label, color, id,
                        // state, uniqueId.
                        model.AreaRow areaRow = new model.AreaRow(label, n2, n3, string2, string3);
                        ((AreaManagerActivity)this.task.activity).selectedViews.add(areaRow);
                        }
                    }
                } else if (string.contains("Manual")) {
                    if (((AreaManagerActivity)this.task.activity).manualViews.size() > 0) {
                        for (int i = 0; i < ((AreaManagerActivity)this.task.activity).manualViews.size(); ++i) {
                        ((AreaManagerActivity)this.task.activity).manualViews.size();
                        String label = ((AreaManagerActivity)this.task.activity).manualViews.get(i).label;
                        int n4 = Integer.parseInt(((AreaManagerActivity)this.task.activity).manualViews.get(i).color);
                        int n5 = Integer.parseInt(((AreaManagerActivity)this.task.activity).manualViews.get(i).id);
                        String string4 = ((AreaManagerActivity)this.task.activity).manualViews.get(i).state;
                        String string5 = ((AreaManagerActivity)this.task.activity).manualViews.get(i).uniqueId;
                        model.AreaRow areaRow = new model.AreaRow(label, n4, n5, string4, string5);
                        ((AreaManagerActivity)this.task.activity).selectedViews.add(areaRow);
                        }
                    }
                } else if (string.contains("Auto")) {
                    if (((AreaManagerActivity)this.task.activity).autoViews.size() > 0) {
                        for (int i = 0; i < ((AreaManagerActivity)this.task.activity).autoViews.size(); ++i) {
                            ((AreaManagerActivity)this.task.activity).selectedViews.add(new model.AreaRow(((AreaManagerActivity) this.task.activity).autoViews.get((int) i).label, Integer.parseInt(((AreaManagerActivity) this.task.activity).autoViews.get((int) i).color), Integer.parseInt(((AreaManagerActivity) this.task.activity).autoViews.get((int) i).id), ((AreaManagerActivity) this.task.activity).autoViews.get((int) i).state, ((AreaManagerActivity) this.task.activity).autoViews.get((int) i).uniqueId));
                        }
                    }
                    
                }
                // The Handler is created on the UI thread, where this runnable runs, so
                // DelayedAction 11 also runs there 50 ms after the list is rebuilt.
                new Handler().postDelayed(new DelayedAction(11, (Object)((AreaManagerActivity)this.task.activity)), 50L);
                return;

            }
        }
    }
}
