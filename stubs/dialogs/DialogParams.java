// Stand-in for the AlertDialog builder's parameters (the object in uo0.l).
package dialogs;

import android.content.DialogInterface;

public final class DialogParams {
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
