/*
 * One click listener for the close buttons of several dialogs. It keeps only the dialog and
 * dismisses it on every click.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog on click. Type 2 is the close image of the main screen's instructions dialog
 * (owner MainMenuClickListener), type 3 the "later" image of the settings screen's
 * overlay-permission dialog (owner SettingsActivity); both only dismiss.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * owner and type are not stored, so every type behaves the same.
     */
    public DismissClickListener(Object owner, int type, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
