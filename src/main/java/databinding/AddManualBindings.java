/*
 * A plain holder of the add-manual layout's views: every field is final and set once in the
 * constructor, so each inflated layout needs its own binding. The constructor takes all nine views
 * so its argument list follows the layout, and the screen code reads the views through the stored
 * fields.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_add_manual: the root and its eight required children, in the order
 * AddManualActivity passes them; only the children AddManualActivity and its listeners read are kept.
 */
public final class AddManualBindings {
    /** mainrelativeaddmanual: holds the sticker; hidden on volume down. */
    public final RelativeLayout mainRelativeLayout;
    /** moveobjectimg: the "move object" hint, hidden once the sticker is touched. */
    public final ImageView moveObjectImage;
    public final TextView noticeManualText;
    public final TextView noticeText1;
    public final TextView noticeText3;
    public final TextView noticeText4;
    /** tryagainaddmanual: shown on volume down; a tap restarts the screen. */
    public final ImageView tryAgainImage;

    /**
     * Arguments are stored without checks, so a null child stays null in its field and the failure
     * shows only where that field is used.
     */
    public AddManualBindings(ConstraintLayout root, LinearLayout firstTextLayout, RelativeLayout mainRelativeLayout,
                             ImageView moveObjectImage, TextView noticeManualText, TextView noticeText1,
                             TextView noticeText3, TextView noticeText4, ImageView tryAgainImage) {
        this.mainRelativeLayout = mainRelativeLayout;
        this.moveObjectImage = moveObjectImage;
        this.noticeManualText = noticeManualText;
        this.noticeText1 = noticeText1;
        this.noticeText3 = noticeText3;
        this.noticeText4 = noticeText4;
        this.tryAgainImage = tryAgainImage;
    }
}
