/*
 * Binds area rows to list items and keeps a shared count of visible areas in step with them. The
 * constructor counts records whose state contains "visible" across the auto and manual stores,
 * shows the count and commits it to settings; the bind of the last row repeats this after a
 * refresh pass. While MainActivity.needsRefresh is set, each bound row is switched visible or gone
 * by its position against AreaManagerActivity.maxOverlayCount, both in its store and in the row
 * itself. Binding the last row ends the pass by clearing the flag. Each row's icons get click
 * listeners that carry the adapter and position.
 */
package app.areamanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;

import app.models.AreaRecord;
import model.AreaRow;

import java.util.ArrayList;

public final class AreaListAdapter extends RecyclerView.Adapter<ViewHolder> {
    public ArrayList<String> filtered;
    public final ArrayList<AreaRow> areas;
    public final Context context;
    /**
     * Count of auto and manual records whose state contains "visible"; it is reset and recounted
     * only at the end of a refresh pass.
     */
    public int visibleCount = 0;

    /**
     * Reads the static stores and bindings of AreaManagerActivity, so they must be set up before
     * the adapter is built. The count is stored as a decimal string and written with commit, which
     * saves synchronously.
     */
    public AreaListAdapter(ArrayList<AreaRow> areas, AreaManagerActivity context) {
        for (int i = 0; i < AreaManagerActivity.autoViewStore.getPixels().size(); i++) {
            if (((AreaRecord) AreaManagerActivity.autoViewStore.getPixels().get(i)).state.contains("visible")) {
                visibleCount++;
            }
        }
        for (int i = 0; i < AreaManagerActivity.manualViewStore.getManualViews().size(); i++) {
            if (((AreaRecord) AreaManagerActivity.manualViewStore.getManualViews().get(i)).state.contains("visible")) {
                visibleCount++;
            }
        }
        AreaManagerActivity.bindings.visibleCountText.setText("" + visibleCount);
        AreaManagerActivity.settingsEditor.putString("selectedvalueshard", "" + visibleCount);
        AreaManagerActivity.settingsEditor.commit();

        this.areas = areas;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.areas.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        final ViewHolder h = holder;

        ((ViewHolder) h).idText.setText(position + 1 + "");
        ((ViewHolder) h).typeText.setText(((AreaRow) this.areas.get(position)).type);


        // The same color tints the swatch and is handed to the color picker listener.
        int color = ((AreaRow) this.areas.get(position)).color;
        ((ViewHolder) h).colorListImage.setColorFilter(color);

        // During a refresh pass the first maxOverlayCount rows become visible and the rest gone.
        // With a limit of 3 and 5 rows, rows 1-3 show and rows 4-5 hide. Auto rows are keyed by
        // id and Manual rows by name; rows of any other type are left untouched.
        if (MainActivity.needsRefresh) {
            if (position + 1 <= AreaManagerActivity.maxOverlayCount) {
                if (((AreaRow) this.areas.get(position)).type.equals("Auto")) {
                    AreaManagerActivity.autoViewStore.updateVisibility(String.valueOf(((AreaRow) this.areas.get(position)).id), "visible " + ((AreaRow) this.areas.get(position)).name);
                    ((AreaRow) this.areas.get(position)).state = "visible " + ((AreaRow) this.areas.get(position)).name;
                } else if (((AreaRow) this.areas.get(position)).type.equals("Manual")) {
                    AreaManagerActivity.manualViewStore.updateVisibility(String.valueOf(((AreaRow) this.areas.get(position)).name), "visible " + ((AreaRow) this.areas.get(position)).name);
                    ((AreaRow) this.areas.get(position)).state = "visible " + ((AreaRow) this.areas.get(position)).name;
                }
            } else {
                if (((AreaRow) this.areas.get(position)).type.equals("Auto")) {
                    AreaManagerActivity.autoViewStore.updateVisibility(String.valueOf(((AreaRow) this.areas.get(position)).id), "gone " + ((AreaRow) this.areas.get(position)).name);
                    ((AreaRow) this.areas.get(position)).state = "gone " + ((AreaRow) this.areas.get(position)).name;
                } else if (((AreaRow) this.areas.get(position)).type.equals("Manual")) {
                    AreaManagerActivity.manualViewStore.updateVisibility(String.valueOf(((AreaRow) this.areas.get(position)).name), "gone " + ((AreaRow) this.areas.get(position)).name);
                    ((AreaRow) this.areas.get(position)).state = "gone " + ((AreaRow) this.areas.get(position)).name;
                }
            }
        }

        ImageView imageView;
        // Any state without "gone", including "visible ...", shows the selected icon.
        if (((AreaRow) this.areas.get(position)).state.contains("gone")) {
            imageView = ((ViewHolder) h).selectImage;
            imageView.setImageResource(R.mipmap.unselect);
        } else {
            imageView = ((ViewHolder) h).selectImage;
            imageView.setImageResource(R.mipmap.select);
        }

        // Only the bind of the final position during a refresh clears the flag. With 5 rows that
        // is position 4, so positions 0 to 3, bound earlier, have already had the limit applied.
        if (position + 1 == this.areas.size() && MainActivity.needsRefresh) {
            MainActivity.needsRefresh = false;
            visibleCount = 0;
            // The recount reads the stores, not the rows, so it reflects the updateVisibility
            // calls made in this pass.
            for (int i = 0; i < AreaManagerActivity.autoViewStore.getPixels().size(); i++) {
                if (((AreaRecord) AreaManagerActivity.autoViewStore.getPixels().get(i)).state.contains("visible")) {
                    visibleCount++;
                }
            }
            for (int i = 0; i < AreaManagerActivity.manualViewStore.getManualViews().size(); i++) {
                if (((AreaRecord) AreaManagerActivity.manualViewStore.getManualViews().get(i)).state.contains("visible")) {
                    visibleCount++;
                }
            }
            AreaManagerActivity.bindings.visibleCountText.setText("" + visibleCount);
            AreaManagerActivity.settingsEditor.putString("selectedvalueshard", "" + visibleCount);
            AreaManagerActivity.settingsEditor.commit();
        }

        ((ViewHolder) h).selectImage.setOnClickListener(new RowSelectListener(this, position, h));


        ((ViewHolder) h).colorListImage.setOnClickListener(new ColorPickerOpener(this, h, color, position));

        ((ViewHolder) h).deleteImage.setOnClickListener(new ActionClickListener(this, position, 0));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the inflated item to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tempareamanager_list_litem_layout, parent, false));
    }
}
