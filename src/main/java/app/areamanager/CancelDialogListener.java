/*
 * Dialog button handler that cancels the dialog it was pressed in, whatever the button index.
 */
package app.areamanager;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }


}
