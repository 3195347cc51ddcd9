/*
 * Inflates the main screen layout without a parent and resolves every control once, in the
 * constructor, through SettingsBindings.find. A missing id therefore stops construction with a
 * NullPointerException that names the id. The two switches are kept as CompoundButton so callers
 * can read and set their checked state whatever concrete widget the layout uses. The remaining
 * controls are kept as plain View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixrinix.blocktouchinbrokenscreen.R;

/**
 * Views of the main screen (layout activity_main). Every view is required; inflate throws for the
 * first one the layout lacks.
 */
public final class MainBindings {
    public final LinearLayout root;
    public final CompoundButton autoScanSwitch;
    public final CompoundButton manualScanSwitch;
    public final View adLoadingView;
    public final View areaManagerButton;
    public final View settingsButton;
    public final View previewButton;
    public final View menuButton;
    public final View restartButton;
    public final View addManualButton;

    private MainBindings(View root) {
        // The root is cast before any lookup, so a layout whose root is not a LinearLayout fails
        // with ClassCastException before any missing-view check can run.
        this.root = (LinearLayout) root;
        // If the view with this id exists but is not a CompoundButton, this cast throws
        // ClassCastException instead of the missing-view NullPointerException.
        this.autoScanSwitch = (CompoundButton) SettingsBindings.find(root, R.id.main_auto_scan_switch);
        this.manualScanSwitch = (CompoundButton) SettingsBindings.find(root, R.id.main_manual_scan_switch);
        this.adLoadingView = SettingsBindings.find(root, R.id.main_ad_loading);
        this.areaManagerButton = SettingsBindings.find(root, R.id.main_area_manager_button);
        this.settingsButton = SettingsBindings.find(root, R.id.main_settings_button);
        this.previewButton = SettingsBindings.find(root, R.id.main_preview_button);
        this.menuButton = SettingsBindings.find(root, R.id.main_menu_button);
        this.restartButton = SettingsBindings.find(root, R.id.main_restart_button);
        this.addManualButton = SettingsBindings.find(root, R.id.main_add_manual_button);
    }

    public static MainBindings inflate(LayoutInflater inflater) {
        return new MainBindings(inflater.inflate(R.layout.activity_main, null, false));
    }
}
