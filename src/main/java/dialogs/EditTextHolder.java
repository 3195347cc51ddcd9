/*
 * Plain holder: the caller inflates the dialog and passes its views in. The constructor only
 * copies them into final fields, so no lookup, cast or null check happens here.
 */
package dialogs;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binding of the maximumoverlylayout dialog: the root, the value field and the OK image. The two
 * trailing constructor numbers are layout markers that nothing reads.
 */
public final class EditTextHolder {
    public final LinearLayout root;
    public final EditText editText;
    public final ImageView second;

    public EditTextHolder(LinearLayout root, EditText editText, ImageView second, int kind, int flags) {
        this.root = root;
        this.editText = editText;
        this.second = second;
    }
}
