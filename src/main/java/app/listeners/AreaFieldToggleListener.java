package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.x_2;

public final class AreaFieldToggleListener implements View.OnClickListener
{
    public final x_2 holder;
    public final int type;
    /**
     * Used only to reach its activity for the input-method service.
     */
    public final SettingsClickListener parent;

    public AreaFieldToggleListener(SettingsClickListener settingsClickListener, x_2 holder, int i) {
        this.type = i;
        this.parent=settingsClickListener;
        this.holder = holder;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        x_2 holder=this.holder;
        switch (this.type)
        {
            case 0:
            {
                ((ImageView) holder.b).setVisibility(8);
                ((ImageView) holder.e).setVisibility(0);
                return;
            }
            // Clears and unfocuses both fields, hides their cursors and hides the keyboard. This
            // leaves the same empty fields the settings dialog shows when freesizeshard is "true".
            default:
            {
                ((ImageView) holder.e).setVisibility(8);
                ((ImageView) holder.b).setVisibility(0);
                ((EditText) holder.f).setText("");
                ((EditText) holder.d).setText("");
                ((EditText) holder.f).clearFocus();
                ((EditText) holder.d).clearFocus();
                ((InputMethodManager) parent.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(),0);
                ((EditText) holder.f).setCursorVisible(false);
                ((EditText) holder.d).setCursorVisible(false);
                return;
            }
        }
    }
}
