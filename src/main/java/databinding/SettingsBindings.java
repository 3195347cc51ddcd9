/*
 * Inflates the settings screen and binds its rows, its check/uncheck image pairs, the round-corner
 * switch, the radius label and the radius seek bar. It also hosts find, the required-child lookup
 * that every binding class in this package calls. find delegates to ViewBindings.findChildViewById
 * and turns a null result into a NullPointerException carrying the resource name of the missing
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrinix.blocktouchinbrokenscreen.R;

/**
 * Binding of activity_settings. Each check/uncheck image pair shows exactly one image.
 */
public final class SettingsBindings {
    public final ScrollView root;
    public final View backButton;
    public final View durationRow;
    public final View minimumAreaRow;
    public final View maxOverlayRow;
    public final View specificSizeRow;
    public final View resetRow;
    public final ImageView topCornerCheckImg;
    public final ImageView topCornerUncheckImg;
    public final ImageView bottomCornerCheckImg;
    public final ImageView bottomCornerUncheckImg;
    public final ImageView doubleTapCheckImg;
    public final ImageView doubleTapUncheckImg;
    public final Switch roundCornerSwitch;
    public final TextView radiusText;
    public final SeekBar radiusControl;

    private SettingsBindings(View root) {
        // Unlike the other fields, the root is cast directly rather than looked up, so a root
        // layout that is not a ScrollView throws ClassCastException here.
        this.root = (ScrollView) root;
        backButton = find(root, R.id.backbtnsettings);
        durationRow = find(root, R.id.durationanalysisrow);
        minimumAreaRow = find(root, R.id.minimumarearow);
        maxOverlayRow = find(root, R.id.maximumoverlyrow);
        specificSizeRow = find(root, R.id.spacificsizerow);
        resetRow = find(root, R.id.resetsettingsrow);
        // Each find result goes straight into a typed field, so T is inferred from the field's
        // type. A view with this id but a different widget class fails with ClassCastException at
        // this assignment.
        topCornerCheckImg = find(root, R.id.topcornercheckimg);
        topCornerUncheckImg = find(root, R.id.topcorneruncheckimg);
        bottomCornerCheckImg = find(root, R.id.bottomcornercheckimg);
        bottomCornerUncheckImg = find(root, R.id.bottomcorneruncheckimg);
        doubleTapCheckImg = find(root, R.id.doubletapcheckimg);
        doubleTapUncheckImg = find(root, R.id.doubletapuncheckimg);
        roundCornerSwitch = find(root, R.id.roundcornerswitch);
        radiusText = find(root, R.id.radiustxt);
        radiusControl = find(root, R.id.radiusseekbar);
    }

    public static SettingsBindings inflate(LayoutInflater inflater) {
        return new SettingsBindings(inflater.inflate(R.layout.activity_settings, null, false));
    }

    // Every binding finds its required views here; a missing child aborts it with this message.
    public static <T extends View> T find(View root, int id) {
        // findChildViewById searches the children of root, not root itself, and gives null when no
        // descendant has the id.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/entry form, so the
            // message names the missing layout entry. It throws Resources.NotFoundException if the
            // id is not a resource at all.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
