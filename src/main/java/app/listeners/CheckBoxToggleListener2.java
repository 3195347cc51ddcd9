/*
 * Logs whether the bound CheckBox is checked and, for some ids, also inverts it; a box and its
 * label text each get an instance, so a tap on either is reported the same way.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

/**
 * Even ids only log the box state; odd ids also toggle the box.
 */
public final class CheckBoxToggleListener2 implements View.OnClickListener {
    public final CheckBox checkBox;
    /**
     * Ids 0, 2 and 4 only log; ids 1 and 3, and every other value including 5 and above or
     * negatives, log the current state and then invert it.
     */
    public final int caseId;

    public CheckBoxToggleListener2(CheckBox checkBox, int caseId) {
        this.caseId = caseId;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // A CheckBox toggles itself on its own click before this listener runs, so the ids
                // used on the box itself just report the state the box has after that toggle.
                Log.e("Tag", this.checkBox.isChecked() ? "Is Checked " : "Is UnChecked ");
                return;
            case 1:
                if (this.checkBox.isChecked()) {
                    Log.e("Tag", "Is Checked ");
                } else {
                    Log.e("Tag", "Is UnChecked ");
                }
                // The state is logged before the flip, since true ^ x equals !x: an unchecked box
                // logs "Is UnChecked " and ends up checked.
                this.checkBox.setChecked(true ^ this.checkBox.isChecked());
                return;
            case 2:
                Log.e("Tag", this.checkBox.isChecked() ? "Is Checked " : "Is UnChecked ");
                return;
            case 3:
                if (this.checkBox.isChecked()) {
                    Log.e("Tag", "Is Checked ");
                } else {
                    Log.e("Tag", "Is UnChecked ");
                }
                this.checkBox.setChecked(true ^ this.checkBox.isChecked());
                return;
            case 4:
                Log.e("Tag", this.checkBox.isChecked() ? "Is Checked " : "Is UnChecked ");
                return;
            default:
                if (this.checkBox.isChecked()) {
                    Log.e("Tag", "Is Checked ");
                } else {
                    Log.e("Tag", "Is UnChecked ");
                }
                this.checkBox.setChecked(true ^ this.checkBox.isChecked());
                return;
        }
    }
}
