/*
 * Holds the specific-size dialog's views: the two images show which size mode is chosen, and the
 * two edit fields carry the width and height text. Every field is final and set once in the
 * constructor.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binding of the spacificareasizelayout dialog, its views passed in the alphabetical order of the
 * layout ids. checkFreeSizeImage visible means free size; uncheckFreeSizeImage visible means a
 * specific width and height. Nothing reads the root and the done button after binding.
 */
public final class AreaSizeBindings {
    public final ImageView checkFreeSizeImage;
    public final EditText heightEdit;
    public final ImageView uncheckFreeSizeImage;
    public final EditText widthEdit;

    /**
     * Arguments of the same type are told apart only by position, so swapping two of them still
     * compiles but binds the wrong views.
     */
    public AreaSizeBindings(LinearLayout root, ImageView checkFreeSizeImage, ImageView doneButton, EditText heightEdit,
                            ImageView uncheckFreeSizeImage, EditText widthEdit) {
        this.checkFreeSizeImage = checkFreeSizeImage;
        this.heightEdit = heightEdit;
        this.uncheckFreeSizeImage = uncheckFreeSizeImage;
        this.widthEdit = widthEdit;
    }
}
