/*
 * Inflates the instructions dialog layout detached from any parent. It then fetches the close
 * image through the shared SettingsBindings.find lookup, so a layout lacking that image fails
 * during inflate rather than at a later click.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrinix.blocktouchinbrokenscreen.R;

/**
 * Binding of the instructions dialog (layout dialog_instructions): the root and the close image.
 */
public final class InstructionsBindings {
    public final LinearLayout root;
    public final ImageView close;

    private InstructionsBindings(LinearLayout root, ImageView close) {
        this.root = root;
        this.close = close;
    }

    public static InstructionsBindings inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // and the cast in the return line needs that root to be a LinearLayout.
        View root = inflater.inflate(R.layout.dialog_instructions, null, false);
        ImageView close = SettingsBindings.find(root, R.id.instructions_close);
        return new InstructionsBindings((LinearLayout) root, close);
    }
}
