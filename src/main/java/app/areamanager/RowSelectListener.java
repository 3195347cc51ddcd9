/*
 * Click handler that toggles one area row between shown and hidden. It flips the row's state
 * between "visible <name>" and "gone <name>" in both the matching store and the adapter's list. It
 * refuses to make a row visible once the on-screen count reaches the on-screen limit. It then
 * recounts visible areas across both stores, saves the count, and refreshes the count text and the
 * list.
 */
package app.areamanager;

import android.view.View;
import android.widget.Toast;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;

public final class RowSelectListener implements View.OnClickListener {
    public final AreaListAdapter adapter;
    public final int position;
    public final ViewHolder holder;

    public RowSelectListener(AreaListAdapter adapter,
                             int position,
                             ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Auto areas are updated in their store by id, and any other type by name.
        if (adapter.areas.get(position).type.equals("Auto")) {
            // A state containing "gone" anywhere counts as hidden. Otherwise the click hides the
            // row with no limit check.
            if (adapter.areas.get(position).state.contains("gone")) {
                // Count and limit are read from screen text, with "/" stripped from the limit, so
                // "/5" gives 5. A count of 4 lets the row turn visible; a count of 5 shows a toast
                // and changes nothing. Non-numeric text makes parseInt throw.
                if(Integer.parseInt(AreaManagerActivity.bindings.visibleCountText.getText().toString().trim()) < Integer.parseInt(AreaManagerActivity.bindings.limitText.getText().
                        toString().replace("/", "").trim())) {
                    // The store and the list entry get the same string, so later clicks and the
                    // recount agree.
                    AreaManagerActivity.autoViewStore.updateVisibility(String.valueOf(adapter.areas.get(position).id), "visible " + adapter.areas.get(position).name);
                    adapter.areas.get(position).state = "visible " + adapter.areas.get(position).name;
                    holder.selectImage.setImageResource(R.mipmap.select);
                }
                else{
                    Toast.makeText(adapter.context,"View add limit reached",Toast.LENGTH_SHORT).show();
                }
            } else {
                AreaManagerActivity.autoViewStore.updateVisibility(String.valueOf(adapter.areas.get(position).id), "gone " + adapter.areas.get(position).name);
                adapter.areas.get(position).state = "gone " + adapter.areas.get(position).name;

                holder.selectImage.setImageResource(R.mipmap.unselect);
            }
        }
        else{
            if (adapter.areas.get(position).state.contains("gone")) {
                if(Integer.parseInt(AreaManagerActivity.bindings.visibleCountText.getText().toString().trim()) < Integer.parseInt(AreaManagerActivity.bindings.limitText.getText().
                        toString().replace("/", "").trim())) {
                    AreaManagerActivity.manualViewStore.updateVisibility(String.valueOf(adapter.areas.get(position).name), "visible " + adapter.areas.get(position).name);
                    adapter.areas.get(position).state = "visible " + adapter.areas.get(position).name;
                    holder.selectImage.setImageResource(R.mipmap.select);
                }
                else{
                    Toast.makeText(adapter.context,"View add limit reached",Toast.LENGTH_SHORT).show();
                }
            } else {
                AreaManagerActivity.manualViewStore.updateVisibility(String.valueOf(adapter.areas.get(position).name), "gone " + adapter.areas.get(position).name);
                adapter.areas.get(position).state = "gone " + adapter.areas.get(position).name;

                holder.selectImage.setImageResource(R.mipmap.unselect);
            }
        }

        // Recounted from both stores rather than adjusted by one, so the saved and shown count
        // matches the stores.
        adapter.visibleCount = 0;
        for (int i = 0; i < AreaManagerActivity.autoViewStore.getPixels().size(); i++) {
            if (AreaManagerActivity.autoViewStore.getPixels().get(i).state.contains("visible"))
                adapter.visibleCount++;
        }
        for (int i = 0; i < AreaManagerActivity.manualViewStore.getManualViews().size(); i++) {
            if (AreaManagerActivity.manualViewStore.getManualViews().get(i).state.contains("visible"))
                adapter.visibleCount++;
        }
        AreaManagerActivity.settingsEditor.putString("selectedvalueshard", adapter.visibleCount + "");
        AreaManagerActivity.settingsEditor.commit();
        AreaManagerActivity.bindings.visibleCountText.setText("" + adapter.visibleCount);
        // Rebinds all rows after the state change.
        adapter.notifyDataSetChanged();
    }
}
