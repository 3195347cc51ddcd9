/*
 * Handles spinner selections by kind. For kind 1, it stores the chosen position in the area
 * manager's preferences, then starts a ViewClearTask with mode 2 to rebuild the list. Other kinds
 * and an empty selection do nothing.
 */
package app.areamanager;

import android.view.View;
import android.widget.AdapterView;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;

import app.listeners.ViewClearTask;

/**
 * Item selection listener; kind 1 is the area manager's type spinner: it saves the chosen filter
 * (0 All, 1 Auto, 2 Manual) and rebuilds the list for it.
 */
public final class ViewTypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public ViewTypeSelectListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 1:
                // The position is stored as text, "0", "1" or "2". commit is synchronous, so the
                // value is saved before the task starts.
                AreaManagerActivity.areaManagerEditor.putString("selectviewtypeshard", String.valueOf(position));
                AreaManagerActivity.areaManagerEditor.commit();
                // owner must be an AreaManagerActivity, or this cast throws ClassCastException.
                new ViewClearTask((AreaManagerActivity) this.owner, 2).execute();
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
