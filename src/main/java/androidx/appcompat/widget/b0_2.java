package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrinix.blocktouchinbrokenscreen.R;

import databinding.SettingsBindings;

/**
 * Binding of the instructions dialog (layout dialog_instructions): k_3 is the root, l the close
 * image.
 */
public final class b0_2 {
    public final LinearLayout k_3;
    public final ImageView l;

    private b0_2(LinearLayout root, ImageView close) {
        this.k_3 = root;
        this.l = close;
    }

    public static b0_2 g(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_instructions, null, false);
        ImageView close = SettingsBindings.find(root, R.id.instructions_close);
        return new b0_2((LinearLayout) root, close);
    }
}
