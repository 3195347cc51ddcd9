/*
 * Keeps the area manager screen's views in final fields, so code can reach them without looking
 * them up again. DelayedAction case 11 switches these views' visibility to show either the filled
 * list or the empty message.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_area_manager, found once by AreaManagerActivity.onCreate. emptyImage is
 * the delete-all image, hidden whenever the shown list is empty; topPanel is the column header and
 * bottomPanel the panel with the visible count.
 */
public final class AreaManagerBinding {
    /**
     * Given a LinearLayoutManager once and a new adapter on every list rebuild by DelayedAction
     * case 11.
     */
    public final RecyclerView areaList;
    public final ImageView backButton;
    public final ConstraintLayout bottomAds;
    public final ImageView emptyImage;
    public final TextView limitText;
    public final TextView emptyText;
    public final FrameLayout adViewContainer;
    public final LinearLayout bottomPanel;
    public final TextView visibleCountText;
    public final LinearLayout topPanel;
    public final Spinner viewTypeSpinner;

    /**
     * root and topBar are accepted but not stored; only the other eleven views become fields.
     * Every argument is stored as given, with no null checks.
     */
    public AreaManagerBinding(ConstraintLayout root, RecyclerView areaList, ImageView backButton,
                              ConstraintLayout bottomAds, ImageView emptyImage, TextView limitText,
                              TextView emptyText, FrameLayout adViewContainer, LinearLayout bottomPanel,
                              TextView visibleCountText, LinearLayout topPanel, RelativeLayout topBar,
                              Spinner viewTypeSpinner) {
        this.areaList = areaList;
        this.backButton = backButton;
        this.bottomAds = bottomAds;
        this.emptyImage = emptyImage;
        this.limitText = limitText;
        this.emptyText = emptyText;
        this.adViewContainer = adViewContainer;
        this.bottomPanel = bottomPanel;
        this.visibleCountText = visibleCountText;
        this.topPanel = topPanel;
        this.viewTypeSpinner = viewTypeSpinner;
    }
}
