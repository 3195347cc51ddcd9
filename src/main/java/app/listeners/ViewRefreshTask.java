/*
 * Deletes every stored area of one kind from AreaManagerActivity and refreshes the screen, showing
 * a progress dialog meanwhile. Mode 0 removes the auto areas and stops the auto floating-view
 * service; any other mode removes the manual areas and stops the manual service. All work runs on
 * the UI thread in onPreExecute, because doInBackground just returns -1. Afterwards finishTask
 * posts DismissRunnable to close the dialog in mode 0, or DelayedAction 13 in other modes. The
 * stored visible count and the view-type spinner are kept in step with the areas that remain.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;


import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;

import actions.DelayedAction;

import java.util.ArrayList;
import java.util.List;

public final class ViewRefreshTask extends AsyncTask<Integer, Integer, Integer> {
    /**
     * 0 targets auto areas; every other value targets manual areas.
     */
    public int mode;
    public final AreaManagerActivity activity;
    public ProgressDialog dialog;

    public ViewRefreshTask(AreaManagerActivity areaManagerActivity) {
        this(areaManagerActivity, 0);
    }

    public ViewRefreshTask(AreaManagerActivity a, int mode) {
        this.mode = mode;
        this.activity = a;
    }

    /**
     * The argument is ignored; this constructor only selects mode 1.
     */
    public ViewRefreshTask(AreaManagerActivity a, Object o) {
        this(a, 1);
    }

    @Override
    public final Integer doInBackground(Integer ... arrin) {
        // No background work is done. The result is always -1, and finishTask only passes it on to
        // the superclass.
        switch (this.mode) {
            case 0: {
                return -1;
            }
            default:
                return -1;
        }
    }

    @Override
    public final void onPostExecute(Integer n) {
        switch (this.mode) {
            case 0: {
                this.finishTask(n);
                return;

            }
            default: {
                this.finishTask(n);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0: {
                super.onPreExecute();
                AreaManagerActivity areaActivity = this.activity;
                // If the activity is finishing, the task neither deletes anything nor opens a
                // dialog, so dialog stays null.
                if (!areaActivity.isFinishing()) {
                    this.dialog = new ProgressDialog((Context)areaActivity, R.style.DimAlertDialog);
                    this.dialog.setMessage("Please wait..");
                    this.dialog.setCancelable(false);
                    this.dialog.show();
                    // n counts areas whose state equals "visible " followed by their uniqueId, for
                    // example "visible 7" for uniqueId "7". Each auto area is deleted by id
                    // whether it counts or not.
                    int n = 0;
                    for (int i = 0; i < this.activity.autoViews.size(); ++i) {
                        if (this.activity.autoViews.get(i).state.equals(new StringBuilder().append("visible ").append(this.activity.autoViews.get(i).uniqueId).toString())) {
                            ++n;
                        }
                        AreaManagerActivity.autoViewStore.deleteArea(this.activity.autoViews.get((int)i).id);
                    }
                    // When manual areas remain, the bottom panel keeps its state. When none
                    // remain, it is hidden as well and the saved spinner choice resets to "0", the
                    // "All" entry.
                    if (this.activity.manualViews.size() > 0) {
                        AreaManagerActivity.bindings.emptyText.setVisibility(View.VISIBLE);
                        AreaManagerActivity.bindings.topPanel.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.bindings.emptyImage.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.bindings.areaList.setVisibility(View.INVISIBLE);
                    }else {
                        AreaManagerActivity.bindings.emptyText.setVisibility(View.VISIBLE);
                        AreaManagerActivity.bindings.topPanel.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.bindings.bottomPanel.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.bindings.emptyImage.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.areaManagerEditor.putString("selectviewtypeshard", "0");
                        AreaManagerActivity.areaManagerEditor.commit();
                    }
                    // The list is hidden in both branches.
                    AreaManagerActivity.bindings.areaList.setVisibility(View.INVISIBLE);
                    // suppressServiceRestart is raised before the service is stopped and the
                    // switch unchecked. DismissRunnable mode 0 lowers it again 10 ms later on the
                    // UI thread.
                    if (MainActivity.binding.autoScanSwitch.isChecked()) {
                        MainActivity.suppressServiceRestart = true;
                        Intent intent = new Intent(areaActivity, FloatingView.class);
                        intent.putExtra("serviceon", "off");
                        areaActivity.stopService(intent);
                        MainActivity.binding.autoScanSwitch.setChecked(false);
                        AreaManagerActivity.serviceOnOffEditor.putString("autoscanshard", "false");
                        AreaManagerActivity.serviceOnOffEditor.commit();
                        // The toast uses duration 0, the short length.
                        new Handler().postDelayed(new DismissRunnable(this, 0), 10L);
                            Toast.makeText((Context)areaActivity, (CharSequence)"Delete all views", (int)0).show();
                    }
                    // The stored visible count drops by n. For example, with "5" stored and two
                    // visible auto areas deleted, "3" is saved and the label shows " 3". A missing
                    // key reads as "0", and a non-numeric value throws NumberFormatException.
                    int n2 = Integer.parseInt(AreaManagerActivity.settingsPrefs.getString("selectedvalueshard", "0"));
                    int n3 = n2 - n;
                    AreaManagerActivity.settingsEditor.putString("selectedvalueshard", "" + n3);
                    AreaManagerActivity.settingsEditor.commit();
                    AreaManagerActivity.bindings.visibleCountText.setText(" " + n3);
                    // The spinner labels are rebuilt from fresh loads after the deletes. With 2
                    // manual areas left, mode 0 gives "All (2)", "Auto (0)" and "Manual (2)".
                    // ListFilterRunnable matches these words by substring.
                    this.activity.viewTypeNames = new ArrayList();
                    int n4 = AreaManagerActivity.autoViewStore.loadAreas().size();
                    int n5 = AreaManagerActivity.manualViewStore.loadAreas().size();
                    this.activity.viewTypeNames.add("All ("+(n4 + n5)+")");
                    this.activity.viewTypeNames.add("Auto ("+AreaManagerActivity.autoViewStore.loadAreas().size()+")");
                    this.activity.viewTypeNames.add("Manual ("+AreaManagerActivity.manualViewStore.loadAreas().size()+")");
                    // The adapter places each label in the typetxt view of the item layout.
                    ArrayAdapter arrayAdapter = new ArrayAdapter((Context)this.activity, R.layout.simple_spinner_item, R.id.typetxt, (List)this.activity.viewTypeNames);
                    arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    AreaManagerActivity.bindings.viewTypeSpinner.setAdapter(arrayAdapter);
                    // The saved index selects among the three labels above: 0 for All, 1 for Auto,
                    // 2 for Manual.
                    AreaManagerActivity.bindings.viewTypeSpinner.setSelection(Integer.
                            parseInt(AreaManagerActivity.areaManagerPrefs.getString("selectviewtypeshard", "0")));
                }
                return;

            }
            // The manual branch mirrors mode 0, but it deletes by uniqueId, stops
            // ManualFloatingView, and neither touches suppressServiceRestart nor posts
            // DismissRunnable.
            default: {
                super.onPreExecute();
                AreaManagerActivity areaActivity = this.activity;
                if (!areaActivity.isFinishing()) {
                    this.dialog = new ProgressDialog((Context)areaActivity, R.style.DimAlertDialog);
                    this.dialog.setMessage("Please wait..");
                    this.dialog.setCancelable(false);
                    this.dialog.show();
                    int n = 0;
                    for (int i = 0; i < areaActivity.manualViews.size(); ++i) {
                        if (areaActivity.manualViews.get(i).state.equals(new StringBuilder().append("visible ").append(areaActivity.manualViews.get(i).uniqueId).toString())) {
                            ++n;
                        }
                        AreaManagerActivity.manualViewStore.deleteArea(areaActivity.manualViews.get((int)i).uniqueId);
                    }
                    // As in mode 0, remaining auto areas leave the bottom panel as it is.
                    // Otherwise the bottom panel is hidden and the saved spinner choice resets to
                    // "0".
                    if (areaActivity.autoViews.size() > 0) {
                        AreaManagerActivity.bindings.emptyText.setVisibility(View.VISIBLE);
                        AreaManagerActivity.bindings.topPanel.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.bindings.emptyImage.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.bindings.areaList.setVisibility(View.INVISIBLE);
                    }else {
                        AreaManagerActivity.bindings.emptyText.setVisibility(View.VISIBLE);
                        AreaManagerActivity.bindings.topPanel.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.bindings.bottomPanel.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.bindings.emptyImage.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.bindings.areaList.setVisibility(View.INVISIBLE);
                        AreaManagerActivity.areaManagerEditor.putString("selectviewtypeshard", "0");
                        AreaManagerActivity.areaManagerEditor.commit();
                    }
                    // The toast appears only when the manual service was on and is stopped here.
                    if (MainActivity.binding.manualScanSwitch.isChecked()) {
                        Intent intent = new Intent((Context)areaActivity, ManualFloatingView.class);
                        intent.putExtra("serviceon", "off");
                        areaActivity.stopService(intent);
                        MainActivity.binding.manualScanSwitch.setChecked(false);
                        AreaManagerActivity.serviceOnOffEditorCopy.putString("manualscanshard", "false");
                        AreaManagerActivity.serviceOnOffEditorCopy.commit();
                        Toast.makeText((Context)areaActivity, (CharSequence)"Delete all views", (int)0).show();
                    }
                    // Same arithmetic as mode 0, using the visible manual areas just deleted.
                    int n2 = Integer.parseInt(AreaManagerActivity.settingsPrefs.getString("selectedvalueshard", "0"));
                    int n3 = n2 - n;
                    AreaManagerActivity.settingsEditor.putString("selectedvalueshard", "" + n3);
                    AreaManagerActivity.settingsEditor.commit();
                    AreaManagerActivity.bindings.visibleCountText.setText(" " + n3);
                    areaActivity.viewTypeNames = new ArrayList();
                    int n4 = AreaManagerActivity.autoViewStore.loadAreas().size();
                    int n5 = AreaManagerActivity.manualViewStore.loadAreas().size();
                    areaActivity.viewTypeNames.add("All ("+(n4 + n5)+")");
                    areaActivity.viewTypeNames.add("Auto ("+AreaManagerActivity.autoViewStore.loadAreas().size()+")");
                    areaActivity.viewTypeNames.add("Manual ("+AreaManagerActivity.manualViewStore.loadAreas().size()+")");
                    ArrayAdapter arrayAdapter = new ArrayAdapter((Context)areaActivity, R.layout.simple_spinner_item, R.id.typetxt, (List)areaActivity.viewTypeNames);
                    arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    AreaManagerActivity.bindings.viewTypeSpinner.setAdapter(arrayAdapter);
                    AreaManagerActivity.bindings.viewTypeSpinner.setSelection(Integer.
                            parseInt(AreaManagerActivity.areaManagerPrefs.getString("selectviewtypeshard", "0")));
                }
                return;

            }
        }
    }

    public final void finishTask(Integer n) {
        switch (this.mode) {
            case 0: {
                super.onPostExecute(n);
                try {
                    // DismissRunnable mode 1 dismisses this task's dialog 50 ms after the
                    // post-execute step.
                    new Handler().postDelayed(new DismissRunnable(this, 1), 50L);
                } catch (Exception exception) {
                    return;
                }
                return;

            }
            default: {
                super.onPostExecute(n);
                try {
                    // Other modes schedule DelayedAction 13 with this task after the same 50 ms;
                    // any exception thrown while posting is ignored.
                    new Handler().postDelayed(new DelayedAction(13, this), 50L);
                } catch (Exception exception) {
                }
                return;
            }
        }
    }
}
