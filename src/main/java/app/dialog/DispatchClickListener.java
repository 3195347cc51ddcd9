/*
 * Routes a click to its target according to kind. Only kind 3 is handled, by dismissing the
 * ColorDialogHolder's popup; any other kind ignores the click.
 */
package app.dialog;

import android.view.View;

import app.colorpicker.ColorDialogHolder;

/**
 * Click handler of popup buttons; kind 3 is the colour picker's Cancel, which closes the popup
 * without keeping the picked colour.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((ColorDialogHolder) this.target).popupWindow.dismiss();
                return;
        }
    }
}
