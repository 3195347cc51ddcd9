/*
 * Logs a checkbox's state under the tag "Tag". Type 0 only reports the current state. Any other
 * type reports the state it found and then sets the opposite one.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxToggleListener implements View.OnClickListener
{
    public final CheckBox checkBox;
    public final int type;

    public CheckBoxToggleListener(CheckBox checkBox, int i) {
        this.type = i;
        this.checkBox = checkBox;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckBox checkBox=this.checkBox;
        switch (this.type)
        {
            case 0:
            {
                String str = "Is Checked ";
                if (!checkBox.isChecked()) {
                    str = "Is UnChecked ";
                }
                Log.e("Tag", str);
                return;
            }
            default:
            {
                // Example: a checked box logs "Is Checked " and ends unchecked, so the log names
                // the old state, not the new one.
                if (checkBox.isChecked()) {
                    Log.e("Tag", "Is Checked ");
                    checkBox.setChecked(false);
                    return;
                }
                Log.e("Tag", "Is UnChecked ");
                checkBox.setChecked(true);
                return;
            }
        }
    }
}
