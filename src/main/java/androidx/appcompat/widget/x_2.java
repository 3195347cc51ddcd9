package androidx.appcompat.widget;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binding of the spacificareasizelayout dialog. The fields follow the alphabetical order of the
 * layout ids: a root, b checkfreesizeimg, c donebtnspacificarea, d heighteditspacificsize,
 * e uncheckfreesizeimg, f widtheditspacificsize. b visible means free size; e visible means a
 * specific width (f) and height (d). Nothing reads the root and the done button after binding.
 */
public final class x_2 {
    public final ImageView b;
    public final EditText d;
    public final ImageView e;
    public final EditText f;

    public x_2(LinearLayout a, ImageView b, ImageView c, EditText d, ImageView e, EditText f) {
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
