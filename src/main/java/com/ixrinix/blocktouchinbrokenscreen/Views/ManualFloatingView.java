/*
 * A foreground service for manually placed overlays, posting the same ongoing notification as
 * FloatingView. Drawing is delegated to OverlayUpdater, which is posted 100 ms after a request
 * flag is seen: with mode 1 from onCreate when MainActivity.manualOverlayRequested is set, and
 * with mode 0 from an "on" start command when AddManualActivity.manualModeStarted is set. Each
 * flag is cleared as it is consumed. Size settings are copied into static fields on every start
 * command. onDestroy removes each view in the static manualViews list that is still attached.
 */
package com.ixrinix.blocktouchinbrokenscreen.Views;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Receiver.NotificationReceiver;

import java.util.ArrayList;

import app.models.AreaRecord;
import app.overlay.OverlayUpdater;
import app.storage.PixelDatabaseHelper;

public class ManualFloatingView extends Service {

    public NotificationChannel notificationChannel;
    public NotificationManager notificationManager;
    /**
     * Static so it outlives a single call. onDestroy removes only the entries that still have a
     * window token.
     */
    public static ArrayList<View> manualViews;
    public static ImageView[] manualImages;
    public static WindowManager manualWindowManager;
    public static View manualView;
    public static String freeSize;
    /**
     * Copied from the "widthshard" and "heightshard" settings on each start command, each
     * defaulting to 0.
     */
    public static int manualWidth;
    public static int manualHeight;
    /**
     * Parallel lists: index i in each refers to the same overlay.
     */
    public ArrayList<Integer> xPositions, yPositions, pixelColors, widths, heights;
    public ArrayList<AreaRecord> manualTargets;
    public int selectedValueIndex;
    public int maximumOverlay;
    public static String serviceOn;
    /**
     * The mode 1 store is read with getManualViews and the mode 0 store with getPixels, the same
     * pairing as in FloatingView.
     */
    public PixelDatabaseHelper areaStore, manualAreaStore;
    public ArrayList<String> overlayRecords, manualOverlays;
    public ArrayList<AreaRecord> manualAreaRecords;
    public SharedPreferences.Editor areaEditor;
    public SharedPreferences serviceOnOffPrefs;
    public SharedPreferences.Editor serviceOnOffEditor;
    public SharedPreferences settingsPrefs;
    public SharedPreferences.Editor settingsEditor;
    public static WindowManager.LayoutParams manualLayoutParams;
    public static int overlayWindowType;
    public WindowManager.LayoutParams[] pixelParams;
    public String selectedValue;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs once per instance. It loads records and preferences, may schedule a redraw, and
     * promotes the service to the foreground.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        areaStore = new PixelDatabaseHelper(this.getApplicationContext(), 1);
        manualAreaStore = new PixelDatabaseHelper(this.getApplicationContext(), 0);
        xPositions = new ArrayList();
        yPositions = new ArrayList();
        manualTargets = new ArrayList();
        pixelColors = new ArrayList();
        widths = new ArrayList();
        heights = new ArrayList();
        manualViews = new ArrayList();
        overlayRecords = new ArrayList();
        manualOverlays = new ArrayList();
        xPositions.clear();
        yPositions.clear();
        pixelColors.clear();
        widths.clear();
        heights.clear();
        overlayRecords.clear();
        manualOverlays.clear();
        manualTargets = this.areaStore.getManualViews();
        manualAreaRecords = manualAreaStore.getPixels();

        areaEditor = getSharedPreferences(
                "areamanagershardpref", Context.MODE_PRIVATE).edit();
        serviceOnOffPrefs = this.getSharedPreferences("serviceonoffshard", Context.MODE_PRIVATE);
        serviceOnOffPrefs.edit();
        serviceOnOffEditor = serviceOnOffPrefs.edit();
        settingsPrefs = getSharedPreferences("settingsshardpref", Context.MODE_PRIVATE);
        settingsEditor = settingsPrefs.edit();

        selectedValue = settingsPrefs.getString("selectedvalueshard", null);
        if (selectedValue != null) {
            // When the key is absent, selectedValueIndex keeps its default of 0.
            selectedValueIndex = Integer.parseInt(selectedValue);
        }


        // The flag is cleared before posting, so a later creation does not redraw again unless the
        // flag is set anew. Handler() binds to the main looper, and the update runs 100 ms later,
        // after onCreate has returned.
        if (MainActivity.manualOverlayRequested) {
            MainActivity.manualOverlayRequested = false;
            new Handler().postDelayed(new OverlayUpdater(this, 1), 100);
        }

        // creating an intent to handle notification button actions.

        Intent intent = new Intent(this, NotificationReceiver.class);
        // The same receiver and request code 1 as in the other services, so the stop action
        // resolves to one shared PendingIntent.
        intent.putExtra("action", "stop");
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationChannel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("Application is running");
        notificationManager.createNotificationChannel(notificationChannel);
        // Creating an intent to run the application when tapped from silent notification.
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent piMainIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            piMainIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), mainIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            piMainIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Creating silent notification to pass startForeground method.

        NotificationCompat.Builder silentNotification = new NotificationCompat.Builder(this, "default");
        silentNotification.setSmallIcon(R.drawable.notification_icon);
        silentNotification.setContentTitle(getResources().getString(R.string.app_name));
        silentNotification.setContentText("Application is running");
        silentNotification.setAutoCancel(false);
        silentNotification.setOngoing(true);
        silentNotification.setPriority(NotificationCompat.PRIORITY_LOW);
        silentNotification.setOnlyAlertOnce(true);
        silentNotification.setContentIntent(piMainIntent);
        silentNotification.addAction(new NotificationCompat.Action(R.drawable.ic_close_notification, "Stop service", pendingIntent));

        silentNotification.build().flags = -1;
        // Uses id 10, like the other overlay services here.
        startForeground(10, silentNotification.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Views without a window token were never added or are already gone, and are skipped.
        for (int i = 0; i < manualViews.size(); i++) {
            if (((View) manualViews.get(i)).getWindowToken() != null) {
                manualWindowManager.removeView((View) manualViews.get(i));
            }
        }

        stopSelf();
        stopForeground(true);
    }

    /**
     * Reads serviceOn and the size settings. It redraws only for an "on" command that follows a
     * set manualModeStarted flag.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                intent.getExtras();
                serviceOn = intent.getStringExtra("serviceon");
            }
        }
        settingsPrefs.edit();
        settingsPrefs.edit();
        // The free-size choice stays a string, default "true". Non-numeric width, height or limit
        // values throw NumberFormatException.
        freeSize = settingsPrefs.getString("freesizeshard", "true");
        manualWidth = Integer.parseInt(settingsPrefs.getString("widthshard", "0"));
        manualHeight = Integer.parseInt(settingsPrefs.getString("heightshard", "0"));
        maximumOverlay = Integer.parseInt(settingsPrefs.getString("maximumoverlyshard", "50"));

        if (serviceOn != null) {
            // Every non-null serviceOn is logged at error level under the tag "Tag".
            Log.e("Tag", "manualserviceonoff : " + serviceOn);
            if (serviceOn.equals("on")) {
                if (AddManualActivity.manualModeStarted) {
                    AddManualActivity.manualModeStarted = false;
                    // The same 100 ms deferred update as in onCreate, but with mode 0.
                    new Handler().postDelayed(new OverlayUpdater(this, 0), 100);

                }
            }
        }
        // On a sticky restart the intent is null and serviceOn keeps its static value. No redraw
        // follows unless manualModeStarted is set again.
        return Service.START_STICKY;
    }

    /**
     * Writes "false" under "manualscanshard" with a synchronous commit, then stops.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        serviceOnOffEditor.putString("manualscanshard", "false");
        serviceOnOffEditor.commit();
        stopSelf();
    }
}
