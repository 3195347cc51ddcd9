/*
 * Confirmation handler that deletes one area row after the user taps Yes. It removes the area from
 * the auto store (by id) or the manual store (by name) and from the adapter's list. It then
 * recounts visible areas across both stores, saves and shows the count, and rebuilds the
 * type-filter spinner with fresh totals. Depending on which stores still hold areas, it hides the
 * list panels and turns off the scan switch whose store is empty, saving that switch state. All of
 * this goes through static fields on AreaManagerActivity and MainActivity.
 */
package app.areamanager;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;


import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;

import java.util.ArrayList;

public final class DeleteViewListener implements DialogInterface.OnClickListener {

    public final ActionClickListener listener;

    public final int position;

    public DeleteViewListener(ActionClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The owner is cast to AreaListAdapter, matching the type 0 branch of ActionClickListener
        // that creates this listener.
        AreaListAdapter areaListAdapter = (AreaListAdapter) this.listener.owner;

        // An area whose type is neither "Auto" nor "Manual" is removed from the list below but
        // left in both stores.
        if(areaListAdapter.areas.get(position).type.equals("Auto")){
            AreaManagerActivity.autoViewStore.deleteArea(String.valueOf(areaListAdapter.areas.get(position).id));
        }
        else if(areaListAdapter.areas.get(position).type.equals("Manual")){
            AreaManagerActivity.manualViewStore.deleteArea(String.valueOf(areaListAdapter.areas.get(position).name));
        }

        // The entry is removed after the store delete because the store key is read from the entry
        // at position. Later rows shift down one index.
        areaListAdapter.areas.remove(position);
        Toast.makeText(areaListAdapter.context, "Deleted", Toast.LENGTH_SHORT).show();

        // The count is rebuilt from both stores rather than decremented. Any state containing
        // "visible" counts. Example: auto states "visible a" and "gone b" plus manual "visible c"
        // give 2.
        areaListAdapter.visibleCount = 0;
        for (int i = 0; i < AreaManagerActivity.autoViewStore.getPixels().size(); i++) {
            if (AreaManagerActivity.autoViewStore.getPixels().get(i).state.contains("visible"))
                areaListAdapter.visibleCount++;
        }
        for (int i = 0; i < AreaManagerActivity.manualViewStore.getManualViews().size(); i++) {
            if (AreaManagerActivity.manualViewStore.getManualViews().get(i).state.contains("visible"))
                areaListAdapter.visibleCount++;
        }
        // commit writes synchronously. RowSelectListener parses this displayed text back as the
        // current count.
        AreaManagerActivity.settingsEditor.putString("selectedvalueshard", areaListAdapter.visibleCount + "");
        AreaManagerActivity.settingsEditor.commit();
        AreaManagerActivity.bindings.visibleCountText.setText("" + areaListAdapter.visibleCount);

        // Labels carry live totals. Example: 3 auto and 2 manual give "All (5)", "Auto (3)" and
        // "Manual (2)".
        areaListAdapter.filtered = new ArrayList<String>();
        areaListAdapter.filtered.add("All (" + (AreaManagerActivity.autoViewStore.getPixels().size() + AreaManagerActivity.manualViewStore.getManualViews().size()) + ")");
        areaListAdapter.filtered.add("Auto (" + AreaManagerActivity.autoViewStore.getPixels().size() + ")");
        areaListAdapter.filtered.add("Manual (" + AreaManagerActivity.manualViewStore.getManualViews().size() + ")");
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(areaListAdapter.context, R.layout.simple_spinner_item, R.id.typetxt, areaListAdapter.filtered);
        stringArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        AreaManagerActivity.bindings.viewTypeSpinner.setAdapter(stringArrayAdapter);
        // The stored filter index is reapplied to the new adapter. A missing key gives 0, and a
        // non-numeric value makes parseInt throw.
        AreaManagerActivity.bindings.viewTypeSpinner.setSelection(Integer.parseInt(AreaManagerActivity.areaManagerPrefs.getString("selectviewtypeshard", "0")));
        // With rows left and the All filter chosen, an empty store turns off its scan switch. No
        // manual areas turns off manual scan, and no auto areas turns off auto scan.
        if(areaListAdapter.areas.size()>0){
            if(AreaManagerActivity.bindings.viewTypeSpinner.getSelectedItem().toString().contains("All")){
                if(AreaManagerActivity.autoViewStore.getPixels().size()>0){
                    if(AreaManagerActivity.manualViewStore.getManualViews().size()>0){
                    
                    }
                    else{
                        // Manual scan state is saved through serviceOnOffEditorCopy, auto scan
                        // state through serviceOnOffEditor.
                        if(MainActivity.binding.manualScanSwitch.isChecked()){
                            MainActivity.binding.manualScanSwitch.setChecked(false);
                            AreaManagerActivity.serviceOnOffEditorCopy.putString("manualscanshard","false");
                            AreaManagerActivity.serviceOnOffEditorCopy.commit();
                        }
                    }
                }
                else{
                    if(MainActivity.binding.autoScanSwitch.isChecked()){
                        MainActivity.binding.autoScanSwitch.setChecked(false);
                        AreaManagerActivity.serviceOnOffEditor.putString("autoscanshard","false");
                        AreaManagerActivity.serviceOnOffEditor.commit();
                    }
                }
            }
        }
        else{
            // With the list empty, each branch where a store is empty shows the empty text, hides
            // the top panel, image and list, and turns off the matching switch. When both stores
            // are empty, it also hides the bottom panel and turns off both switches.
            if(AreaManagerActivity.manualViewStore.getManualViews().size()>0){
                if(AreaManagerActivity.autoViewStore.getPixels().size()>0) {
                    
                }
                else {
                    AreaManagerActivity.bindings.emptyText.setVisibility(View.VISIBLE);
                    AreaManagerActivity.bindings.topPanel.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.emptyImage.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.areaList.setVisibility(View.INVISIBLE);
                    if(MainActivity.binding.autoScanSwitch.isChecked()){
                        MainActivity.binding.autoScanSwitch.setChecked(false);
                        AreaManagerActivity.serviceOnOffEditor.putString("autoscanshard","false");
                        AreaManagerActivity.serviceOnOffEditor.commit();
                    }
                }
            }
            else{
                if(AreaManagerActivity.autoViewStore.getPixels().size()>0){
                    AreaManagerActivity.bindings.emptyText.setVisibility(View.VISIBLE);
                    AreaManagerActivity.bindings.topPanel.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.emptyImage.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.areaList.setVisibility(View.INVISIBLE);
                    if(MainActivity.binding.manualScanSwitch.isChecked()){
                        MainActivity.binding.manualScanSwitch.setChecked(false);
                        AreaManagerActivity.serviceOnOffEditorCopy.putString("manualscanshard","false");
                        AreaManagerActivity.serviceOnOffEditorCopy.commit();
                    }
                }
                else{
                    AreaManagerActivity.bindings.emptyText.setVisibility(View.VISIBLE);
                    AreaManagerActivity.bindings.topPanel.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.bottomPanel.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.emptyImage.setVisibility(View.INVISIBLE);
                    AreaManagerActivity.bindings.areaList.setVisibility(View.INVISIBLE);
                    if(MainActivity.binding.manualScanSwitch.isChecked()){
                        MainActivity.binding.manualScanSwitch.setChecked(false);
                        AreaManagerActivity.serviceOnOffEditorCopy.putString("manualscanshard","false");
                        AreaManagerActivity.serviceOnOffEditorCopy.commit();
                    }
                    if(MainActivity.binding.autoScanSwitch.isChecked()){
                        MainActivity.binding.autoScanSwitch.setChecked(false);
                        AreaManagerActivity.serviceOnOffEditor.putString("autoscanshard","false");
                        AreaManagerActivity.serviceOnOffEditor.commit();
                    }
                }
            }
        }

        // Rebinds every row, since positions after the removed one have shifted.
        areaListAdapter.notifyDataSetChanged();
    }
}
