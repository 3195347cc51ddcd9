/*
 * Builds the main screen, restores the auto and manual switches from serviceonoffshard, wires each
 * switch and button to a listener class chosen by a code number, starts the ads and, on Android 13
 * and later, asks for notification permission. Flows that leave for a system screen come back
 * through onActivityResult and onRequestPermissionsResult, which resume the step named by the
 * request code. State is shared through static fields set in onCreate (instance, binding,
 * prefsEditor), so code reading them needs at least one onCreate first. restartFloatingView starts
 * FloatingView with the "on" extra, and the static request flags decide what that start does.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;

import java.util.ArrayList;

import app.ads.AdHelper;
import app.base.ActivityBase;
import app.listeners.ActivityFieldSetter;
import app.listeners.AppSettingsDialogListener;
import app.listeners.MainMenuClickListener;
import app.listeners.ManualScanRunnable;
import app.listeners.PermissionDialogClickListener;
import app.listeners.ToggleCheckedListener;
import app.listeners.ViewClearTask;
import app.models.AreaRecord;
import app.nativead.NativeAdBinder;
import app.overlay.LifecycleVisibilityObserver;
import app.storage.PixelDatabaseHelper;
import databinding.MainBindings;
import fullscreenad.FullScreenAd;
import j3.LoadedAd;
import j3.NativeAdLoader;
import prefs.AppPrefs;
import com.google.android.gms.ads.AdRequest;

/**
 * The main screen: the auto and manual switches, the menu buttons, the overflow popup and the
 * ads. The binding, the editor of "serviceonoffshard" and the flags are static because the
 * services and the other screens read and write them.
 */
public class MainActivity extends ActivityBase {
    public static MainBindings binding;
    public static MainActivity instance;
    public static SharedPreferences.Editor prefsEditor;

    /** Makes ManualFloatingView draw the stored manual areas on its next "on" start. */
    public static boolean manualOverlayRequested;
    /** Makes FloatingView draw the stored pixel areas (or scan when there are none) on its next "on" start. */
    public static boolean overlayRequested;
    public static boolean scanDisabled;
    public static boolean serviceStopped;
    /** Makes FloatingView run a new scan on its next "on" start. */
    public static boolean scanRequested;
    /** While false, overlays built by the services start hidden. */
    public static boolean overlaysVisible;
    public static boolean pixelViewsShown;
    public static boolean suppressServiceRestart;
    public static boolean needsRefresh;
    public static boolean previewOpened;
    public static boolean overlayPermissionRequested;
    public static boolean autoSwitchPending;
    public static boolean viewsHidden;
    public static boolean progressRunning;
    /** The visibility observer is registered once per process, not once per screen. */
    private static boolean visibilityObserverRegistered;

    public PixelDatabaseHelper viewDatabase;
    public ArrayList<AreaRecord> manualViews;
    public PopupWindow popupWindow;
    public FullScreenAd interstitialAd;
    public LoadedAd currentNativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new onCreate replaces instance and binding, so after a recreate they point at the
        // newest screen.
        instance = this;
        binding = MainBindings.inflate(getLayoutInflater());
        setContentView(binding.root);
        SharedPreferences serviceOnOffPrefs = getSharedPreferences("serviceonoffshard", MODE_PRIVATE);
        // One editor shared through the static field; its writes take effect only when some caller
        // runs apply or commit on it.
        prefsEditor = serviceOnOffPrefs.edit();
        AppPrefs.init(this);
        // Code 1 is the same code SettingsActivity uses for its manual list; manualViews is loaded
        // once here and reloaded in onActivityResult case 3.
        viewDatabase = new PixelDatabaseHelper(getApplicationContext(), 1);
        manualViews = viewDatabase.getManualViews();

        // The switches are restored before their listeners are attached, so restoring starts no
        // service and opens no screen.
        binding.autoScanSwitch.setChecked("true".equals(serviceOnOffPrefs.getString("autoscanshard", "false")));
        binding.manualScanSwitch.setChecked("true".equals(serviceOnOffPrefs.getString("manualscanshard", "false")));
        // One listener class serves both switches; code 0 is the auto switch and code 1 the manual
        // switch.
        binding.autoScanSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this, 0));
        binding.manualScanSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this, 1));
        // Each button gets its own MainMenuClickListener instance, told apart only by the code
        // number.
        binding.areaManagerButton.setOnClickListener(new MainMenuClickListener(this, 0));
        binding.settingsButton.setOnClickListener(new MainMenuClickListener(this, 1));
        binding.previewButton.setOnClickListener(new MainMenuClickListener(this, 2));
        binding.menuButton.setOnClickListener(new MainMenuClickListener(this, 4));
        binding.restartButton.setOnClickListener(new MainMenuClickListener(this, 5));
        binding.addManualButton.setOnClickListener(new MainMenuClickListener(this, 6));

        // The loading view stays until the native ad arrives. Without ads it is hidden at once.
        if (AdHelper.shouldShowAds(this)) {
            // The loaded interstitial is handed to ActivityFieldSetter with code 1.
            FullScreenAd.load(this, getString(R.string.pbe_interstitial_id), new AdRequest.Builder().build(), new ActivityFieldSetter(this, 1));
            NativeAdLoader.load(this, getString(R.string.pbe_native_id), new AdRequest.Builder().build(), new NativeAdBinder(this));
        } else {
            binding.adLoadingView.setVisibility(View.GONE);
        }

        // ProcessLifecycleOwner lives as long as the process while this screen can be created many
        // times; without the static guard every recreate would add another observer.
        if (!visibilityObserverRegistered) {
            visibilityObserverRegistered = true;
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleVisibilityObserver());
        }

        // The services' "Stop service" action shows only when notifications are allowed.
        if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // No title and a transparent window background leave only the layout's content
            // visible; setCancelable(false) makes the two buttons the only way out.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_notification_permission);
            // Code 0 on OK and code 3 on Later select what PermissionDialogClickListener does with
            // the dialog.
            dialog.findViewById(R.id.notification_ok).setOnClickListener(new PermissionDialogClickListener(this, dialog, 0));
            dialog.findViewById(R.id.notification_later).setOnClickListener(new PermissionDialogClickListener(this, dialog, 3));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // 0.98 dims almost everything behind the dialog.
            layoutParams.dimAmount = 0.98f;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        }
    }

    /**
     * Continues the flow that asked for overlay permission: 1 the auto switch, 2 adding a manual
     * area, 3 the manual switch. Without the permission nothing happens; the switches were
     * already turned off when the dialog opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before the permission check, so the flag also drops when permission was refused
        // and the method returns early.
        overlayPermissionRequested = false;
        if (!Settings.canDrawOverlays(this)) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The switch was turned off when the dialog opened, so setChecked(true) changes
                // its state and calls ToggleCheckedListener code 0 again, this time with the
                // permission granted.
                binding.autoScanSwitch.setChecked(true);
                new ViewClearTask(this, true).execute(new Integer[0]);
                return;
            case 2:
                // Posted on this thread's looper with a 100 ms delay instead of run at once; code
                // 1 continues adding a manual area.
                new Handler().postDelayed(new ManualScanRunnable(this, 1), 100);
                return;
            case 3:
                // Reloaded first, so ManualScanRunnable code 2 works on the areas now stored
                // rather than the list read in onCreate.
                manualViews = viewDatabase.getManualViews();
                new Handler().postDelayed(new ManualScanRunnable(this, 2), 100);
                return;
            default:
                return;
        }
    }

    /**
     * A refused notification permission offers the app's settings page (request code 103).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the notification request; a grant or an empty result, as when the
        // request is interrupted, shows nothing.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this, R.style.DimAlertDialog)
                    .setTitle(R.string.notification_permission_title)
                    .setMessage(R.string.notification_permission_denied)
                    .setPositiveButton(R.string.open_settings, new AppSettingsDialogListener(this, 1))
                    .setNegativeButton(R.string.not_now, new AppSettingsDialogListener(this, 0))
                    .show();
        }
    }

    /**
     * Starts FloatingView again; with scanRequested set by the caller it runs a new scan. The old
     * overlays stay until the scan ends and the stored areas are drawn again.
     */
    public static void restartFloatingView(MainActivity activity) {
        // Without overlay permission the start is skipped silently, and the caller gets no signal
        // either way.
        if (Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(activity, FloatingView.class);
            // The "on" extra is the start that reads overlayRequested, manualOverlayRequested and
            // scanRequested.
            intent.putExtra("serviceon", "on");
            activity.startService(intent);
        }
    }
}
