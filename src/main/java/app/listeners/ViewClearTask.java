/*
 * Runs one of four bulk operations behind a progress dialog, picking the work by mode. Mode 0,
 * from AreaManagerActivity, deletes every stored auto and manual area; mode 1 deletes only the
 * manual ones. Both hide the list and stop the matching floating-view services. Mode 2 rebuilds
 * the filtered list through ListFilterRunnable, and mode 3, from MainActivity, queues
 * DelayedAction 14. Most work happens in onPreExecute or is queued on the UI thread, because
 * doInBackground only calls runTask, which always returns -1; finishTask then closes the dialog
 * directly or through a delayed runnable.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;


import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;

import actions.DelayedAction;
import app.base.ActivityBase;

public final class ViewClearTask extends AsyncTask<Integer, Integer, Integer> {

    /**
     * Modes 0, 1 and 2 cast this to AreaManagerActivity and any other mode casts it to
     * MainActivity, so each mode must be paired with the matching constructor.
     */
    public final ActivityBase activity;
    /**
     * Created in onPreExecute only when the activity is not finishing, so it stays null otherwise.
     */
    public ProgressDialog dialog;
    public final boolean checked;
    public final int mode;

    public ViewClearTask(AreaManagerActivity activity, int mode) {
        this.mode = mode;
        // Both branches store the same values, and checked is always false for tasks built from
        // AreaManagerActivity.
        if (mode != 1) {
            this.activity = activity;
            this.checked = false;
            return;
        }
        this.activity = activity;
        this.checked = false;
    }

    /**
     * Always mode 3. checked is read by DelayedAction 14, which applies it to the auto switch.
     */
    public ViewClearTask(MainActivity activity, boolean isChecked) {
        this.mode = 3;
        this.activity = activity;
        this.checked = isChecked;
        Log.e("Tag", "ISChecked " + this.checked);
    }

    @Override
    public final Integer doInBackground(Integer... params) {
        switch (this.mode) {
            case 0: {
                return (Integer) this.runTask();
            }
            case 1: {
                return (Integer) this.runTask();
            }
            case 2: {
                return (Integer) this.runTask();
            }
        }
        return (Integer) this.runTask();
    }

    @Override
    public final void onPostExecute(Integer integer) {
        switch (this.mode) {
            case 0: {
                this.finishTask(integer);
                return;

            }
            case 1: {
                this.finishTask(integer);
                return;

            }
            case 2: {
                this.finishTask(integer);
                return;

            }
        }
        this.finishTask(integer);
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0: {
                super.onPreExecute();

                // Auto areas are deleted by id here and manual areas further down by uniqueId, the
                // same keys ViewRefreshTask uses for each store.
                AreaManagerActivity areaActivity = (AreaManagerActivity) this.activity;
                if (!areaActivity.isFinishing()) {
                    dialog = new ProgressDialog(areaActivity, R.style.DimAlertDialog);
                    dialog.setMessage("Please wait..");
                    dialog.setCancelable(false);
                    dialog.show();
                    for (int i = 0; i < areaActivity.autoViews.size(); ++i) {
                        String n = areaActivity.autoViews.get((int) i).id;
                        AreaManagerActivity.autoViewStore.deleteArea(n);
                    }
                    // The list and panels are hidden and the empty text is shown right away,
                    // before any rebuild.
                    AreaManagerActivity.bindings.emptyText.setVisibility(View.VISIBLE);
                    AreaManagerActivity.bindings.topPanel.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.bottomPanel.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.emptyImage.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.areaList.setVisibility(View.INVISIBLE);

                    // The auto service is stopped only if its switch is on. suppressServiceRestart
                    // is raised before stopService and before the switch is unchecked. The stored
                    // "autoscanshard" flag is set to "false" so that the off state persists.
                    if (MainActivity.binding.autoScanSwitch.isChecked()) {
                        MainActivity.suppressServiceRestart = true;
                        Intent intent = new Intent(areaActivity, FloatingView.class);
                        intent.putExtra("serviceon", "off");
                        areaActivity.stopService(intent);
                        MainActivity.binding.autoScanSwitch.setChecked(false);
                        AreaManagerActivity.serviceOnOffEditor.putString("autoscanshard", "false");
                        AreaManagerActivity.serviceOnOffEditor.commit();
                        // DialogDismissRunnable mode 0 is posted 10 ms later on a Handler of the
                        // UI thread.
                        new Handler().postDelayed(new DialogDismissRunnable(this, 0), 10L);
                        Toast.makeText(areaActivity, "Delete all views", Toast.LENGTH_SHORT).show();
                    }

                    // Passing a null string to SharedPreferences.Editor.putString removes the key,
                    // so later reads of "selectedvalueshard" get their default.
                    AreaManagerActivity.settingsEditor.putString("selectedvalueshard", null);
                    AreaManagerActivity.settingsEditor.commit();
                    // Manual areas are deleted only when there is at least one. Inside that case,
                    // the manual service is stopped only if its switch is on.
                    if (areaActivity.manualViews.size() > 0) {
                        for (int manualIndex = 0; manualIndex < areaActivity.manualViews.size(); ++manualIndex) {
                            String idx = areaActivity.manualViews.get((int) manualIndex).uniqueId;
                            AreaManagerActivity.manualViewStore.deleteArea(idx);
                        }
                        if (MainActivity.binding.manualScanSwitch.isChecked()) {
                            Intent intent = new Intent(areaActivity, ManualFloatingView.class);
                            intent.putExtra("serviceon", "off");
                            areaActivity.stopService(intent);
                            MainActivity.binding.manualScanSwitch.setChecked(false);
                            AreaManagerActivity.serviceOnOffEditorCopy.putString("manualscanshard", "false");
                            AreaManagerActivity.serviceOnOffEditorCopy.commit();
                        }
                    }

                }
                return;

            }
            // Mode 1 deletes only the manual areas. Unlike mode 0, its toast appears only when the
            // manual service was running, and the selected count is cleared whenever the activity
            // is not finishing.
            case 1: {
                super.onPreExecute();

                AreaManagerActivity areaActivity = (AreaManagerActivity) this.activity;
                if (!areaActivity.isFinishing()) {
                    dialog = new ProgressDialog(areaActivity, R.style.DimAlertDialog);
                    dialog.setMessage("Please wait..");
                    dialog.setCancelable(false);
                    dialog.show();
                    for (int i = 0; i < areaActivity.manualViews.size(); ++i) {
                        String n = areaActivity.manualViews.get((int) i).uniqueId;
                        AreaManagerActivity.manualViewStore.deleteArea(n);
                    }
                    AreaManagerActivity.bindings.emptyText.setVisibility(View.VISIBLE);
                    AreaManagerActivity.bindings.topPanel.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.bottomPanel.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.emptyImage.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.areaList.setVisibility(View.INVISIBLE);

                    if (MainActivity.binding.manualScanSwitch.isChecked()) {
                        Intent intent = new Intent(areaActivity, ManualFloatingView.class);
                        intent.putExtra("serviceon", "off");
                        areaActivity.stopService(intent);
                        MainActivity.binding.manualScanSwitch.setChecked(false);
                        AreaManagerActivity.serviceOnOffEditorCopy.putString("manualscanshard", "false");
                        AreaManagerActivity.serviceOnOffEditorCopy.commit();
                        Toast.makeText(areaActivity, "Delete all views", Toast.LENGTH_SHORT).show();
                    }
                    AreaManagerActivity.settingsEditor.putString("selectedvalueshard", null);
                    AreaManagerActivity.settingsEditor.commit();
                }
                return;

            }
            // Mode 2 only opens the dialog; the list rebuild is started from runTask.
            case 2: {
                super.onPreExecute();

                AreaManagerActivity areaActivity = (AreaManagerActivity) this.activity;
                if (areaActivity.isFinishing()) return;
                dialog = new ProgressDialog(areaActivity, R.style.DimAlertDialog);
                dialog.setMessage("Please wait..");
                dialog.setCancelable(false);
                dialog.show();
                return;

            }
        }
        // The default branch serves mode 3 from the MainActivity constructor.
        super.onPreExecute();
        MainActivity mainActivity = (MainActivity) this.activity;
        if (mainActivity.isFinishing()) return;
        dialog = new ProgressDialog(mainActivity, R.style.DimAlertDialog);
        dialog.setMessage("Please wait..");
        dialog.setCancelable(false);
        dialog.show();
    }

    public final Integer runTask() {
        switch (this.mode) {
            case 0: {
                return -1;

            }
            case 1: {
                return -1;

            }
            case 2: {
                ((AreaManagerActivity) this.activity).runOnUiThread(new ListFilterRunnable(this, 0));
                return -1;

            }
        }
        ((MainActivity) this.activity).runOnUiThread(new DelayedAction(14, this));
        return -1;
    }

    public final void finishTask(Integer integer) {
        switch (this.mode) {
            case 0: {
                super.onPostExecute(integer);
                try {
                    // Each follow-up in finishTask is posted 50 ms after the post-execute step; in
                    // mode 0 the follow-up is DialogDismissRunnable mode 1.
                    new Handler().postDelayed(new DialogDismissRunnable(this, 1), 50L);
                    return;

                } catch (Exception ignored) {
                }
                return;

            }
            case 1: {
                super.onPostExecute(integer);
                try {
                    // Mode 1 schedules DelayedAction 12 instead of dismissing the dialog here.
                    new Handler().postDelayed(new DelayedAction(12, this), 50L);
                    return;

                } catch (Exception ignored) {
                    return;
                }

            }
            case 2: {
                super.onPostExecute(integer);
                try {
                    // ListFilterRunnable mode 1 dismisses the dialog after the mode 0 run queued
                    // from runTask has refilled the list.
                    new Handler().postDelayed(new ListFilterRunnable(this, 1), 50L);
                    return;

                } catch (Exception ignored) {
                    return;
                }

            }
        }
        super.onPostExecute(integer);
        try {
            // If the activity was finishing during onPreExecute, dialog is null and the resulting
            // exception is caught and ignored.
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
