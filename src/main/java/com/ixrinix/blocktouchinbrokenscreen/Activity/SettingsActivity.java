/*
 * Loads the stored settings into the settings screen and wires every row, image and control to a
 * shared listener class chosen by a code number. onCreate opens settingsshardpref with one editor
 * per setting, reads both area databases and the screen size, restores the stored values through
 * showSavedSettings, and only then attaches listeners. The static binding and corner flags are
 * what other classes read; showSavedSettings keeps the check and uncheck images, the flags and the
 * radius text in step with the stored strings.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import app.base.ActivityBase;
import app.listeners.RadiusSeekBarListener;
import app.listeners.SettingsClickListener;
import app.listeners.ToggleCheckedListener;
import app.storage.PixelDatabaseHelper;

import databinding.SettingsBindings;

import java.util.ArrayList;

/**
 * Settings screen: analysis duration, minimum area, maximum overlays, free or specific area
 * size, reset, double tap and the round-corner overlay. Every value lives in settingsshardpref,
 * except the area manager's view type. The binding stays set after the screen closes, because
 * the lifecycle observer reads the corner switch while the app is in the background.
 */
public class SettingsActivity extends ActivityBase {
    public static SettingsBindings binding;
    /**
     * Read by RoundcornerFloatingview on every "on" start: true rounds that pair of corners.
     */
    public static boolean topCornersOn, bottomCornersOn;
    public String[] durationOptions;
    public SharedPreferences sharedPreferences;
    /**
     * Each edit() returns a separate editor over the same file, so a change is saved only when
     * that particular editor's own commit or apply runs.
     */
    public SharedPreferences.Editor durationEditor, durationValueEditor, areaEditor, maxOverlayEditor,
            freeSizeEditor, widthEditor, heightEditor, topCornerEditor, bottomCornerEditor, cornerEditor,
            doubleTapEditor, prefsEditor;
    /**
     * The only editor bound to areamanagershardpref.
     */
    public SharedPreferences.Editor viewTypeEditor;
    public PixelDatabaseHelper autoDatabase, manualDatabase;
    public ArrayList autoAreas, manualAreas;
    public int maxWidth, maxHeight;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBindings.inflate(getLayoutInflater());
        setContentView(binding.root);

        sharedPreferences = getSharedPreferences("settingsshardpref", Context.MODE_PRIVATE);
        durationEditor = sharedPreferences.edit();
        durationValueEditor = sharedPreferences.edit();
        areaEditor = sharedPreferences.edit();
        maxOverlayEditor = sharedPreferences.edit();
        freeSizeEditor = sharedPreferences.edit();
        widthEditor = sharedPreferences.edit();
        heightEditor = sharedPreferences.edit();
        topCornerEditor = sharedPreferences.edit();
        bottomCornerEditor = sharedPreferences.edit();
        cornerEditor = sharedPreferences.edit();
        doubleTapEditor = sharedPreferences.edit();
        prefsEditor = sharedPreferences.edit();
        viewTypeEditor = getSharedPreferences("areamanagershardpref", Context.MODE_PRIVATE).edit();

        // Index 0 is 30 seconds and index n is n minutes, the values the duration dialog stores.
        durationOptions = new String[]{"30", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

        // Code 0 backs autoAreas through getPixels and code 1 backs manualAreas through
        // getManualViews, the same code MainActivity uses for its manual list.
        autoDatabase = new PixelDatabaseHelper(getApplicationContext(), 0);
        manualDatabase = new PixelDatabaseHelper(getApplicationContext(), 1);
        autoAreas = autoDatabase.getPixels();
        manualAreas = manualDatabase.getManualViews();
        // The specific area size may not exceed the screen.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixels of the current display; for example a 1080 by 2340 display caps the width at 1080
        // and the height at 2340.
        maxWidth = metrics.widthPixels;
        maxHeight = metrics.heightPixels;

        // Runs before any listener is attached, so restoring the radius here calls no
        // RadiusSeekBarListener.
        showSavedSettings();

        binding.durationRow.setOnClickListener(new SettingsClickListener(this, 0));
        binding.minimumAreaRow.setOnClickListener(new SettingsClickListener(this, 1));
        binding.maxOverlayRow.setOnClickListener(new SettingsClickListener(this, 2));
        binding.backButton.setOnClickListener(new SettingsClickListener(this, 3));
        binding.resetRow.setOnClickListener(new SettingsClickListener(this, 4));
        binding.topCornerCheckImg.setOnClickListener(new SettingsClickListener(this, 5));
        binding.bottomCornerCheckImg.setOnClickListener(new SettingsClickListener(this, 6));
        binding.specificSizeRow.setOnClickListener(new SettingsClickListener(this, 7));
        binding.bottomCornerUncheckImg.setOnClickListener(new SettingsClickListener(this, 8));
        binding.topCornerUncheckImg.setOnClickListener(new SettingsClickListener(this, 9));
        binding.doubleTapCheckImg.setOnClickListener(new SettingsClickListener(this, 10));
        binding.doubleTapUncheckImg.setOnClickListener(new SettingsClickListener(this, 11));
        // The radius control and corner switch get their listeners last, after their values are
        // restored.
        binding.radiusControl.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        binding.roundCornerSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this, 2));

        // The switch shows whether the corner service was left on. Checking it from code only
        // enables the radius control; the service is not started here.
        if (sharedPreferences.getString("switchonoffshard", "off").equals("on")) {
            binding.roundCornerSwitch.setChecked(true);
        } else {
            // A missing key reads as "off", so a fresh install leaves the radius control disabled.
            disableCornerControls();
        }
    }

    /**
     * Brings the corner images and flags, the radius and the double-tap images in line with the
     * stored values. The defaults are those reset writes: both corner pairs rounded, radius 50.
     */
    public final void showSavedSettings() {
        topCornersOn = sharedPreferences.getString("topcornershard", "true").equals("true");
        // After this method exactly one image of each check and uncheck pair is visible.
        binding.topCornerCheckImg.setVisibility(topCornersOn ? View.VISIBLE : View.GONE);
        binding.topCornerUncheckImg.setVisibility(topCornersOn ? View.GONE : View.VISIBLE);
        bottomCornersOn = sharedPreferences.getString("bottomcornershard", "true").equals("true");
        binding.bottomCornerCheckImg.setVisibility(bottomCornersOn ? View.VISIBLE : View.GONE);
        binding.bottomCornerUncheckImg.setVisibility(bottomCornersOn ? View.GONE : View.VISIBLE);

        // The stored progress is the radius minus 5. The text is set here too, because setProgress
        // to an unchanged value calls no listener.
        int progress = Integer.parseInt(sharedPreferences.getString("progresscornershard", "45"));
        // Example: the default "45" gives progress 45 and shows radius 50; a stored value that is
        // not a whole number makes parseInt throw NumberFormatException.
        binding.radiusControl.setProgress(progress);
        binding.radiusText.setText("" + (progress + 5));

        // "true" shows the uncheck image, as the double-tap clicks write it.
        boolean doubleTapUncheck = sharedPreferences.getString("doubletapuncheck", "false").equals("true");
        binding.doubleTapCheckImg.setVisibility(doubleTapUncheck ? View.GONE : View.VISIBLE);
        binding.doubleTapUncheckImg.setVisibility(doubleTapUncheck ? View.VISIBLE : View.GONE);
    }

    /**
     * Static so it can be called without an instance, but it goes through the static binding, so
     * it needs a screen created at least once, since binding is null before the first onCreate.
     */
    public static void enableCornerControls() {
        binding.radiusControl.setEnabled(true);
    }

    /**
     * Only the radius control is disabled; the round-corner switch itself stays enabled.
     */
    public void disableCornerControls() {
        binding.radiusControl.setEnabled(false);
    }
}
