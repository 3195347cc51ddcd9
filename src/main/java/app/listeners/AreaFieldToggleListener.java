/*
 * Switches the area-size dialog between its two free-size images, one tap at a time. The type
 * fixed at construction sets the direction. Type 0 shows the unchecked image. Any other type shows
 * the checked image, empties and unfocuses the width and height fields, and hides the keyboard.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import databinding.AreaSizeBindings;

public final class AreaFieldToggleListener implements View.OnClickListener
{
    public final AreaSizeBindings holder;
    public final int type;
    /**
     * Used only to reach the activity, which supplies the input method service.
     */
    public final SettingsClickListener parent;

    public AreaFieldToggleListener(SettingsClickListener settingsClickListener, AreaSizeBindings holder, int i) {
        this.type = i;
        this.parent=settingsClickListener;
        this.holder = holder;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AreaSizeBindings holder=this.holder;
        switch (this.type)
        {
            // SettingsClickListener puts type 0 on the checked image and type 1 on the unchecked
            // one, so each tap shows the other image.
            case 0:
            {
                holder.checkFreeSizeImage.setVisibility(View.GONE);
                holder.uncheckFreeSizeImage.setVisibility(View.VISIBLE);
                return;
            }
            default:
            {
                holder.uncheckFreeSizeImage.setVisibility(View.GONE);
                holder.checkFreeSizeImage.setVisibility(View.VISIBLE);
                holder.widthEdit.setText("");
                holder.heightEdit.setText("");
                holder.widthEdit.clearFocus();
                holder.heightEdit.clearFocus();
                ((InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),0);
                holder.widthEdit.setCursorVisible(false);
                holder.heightEdit.setCursorVisible(false);
                return;
            }
        }
    }
}
