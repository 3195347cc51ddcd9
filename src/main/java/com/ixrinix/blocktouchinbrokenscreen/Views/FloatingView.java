/*
 * A foreground service that draws small colored squares as overlay windows at stored screen
 * positions and, when asked, covers the screen with a scan window that has a progress bar and a
 * timed follow-up. onCreate reads the stored area records into parallel lists and posts an ongoing
 * notification. onStartCommand reloads settings and acts only when the "serviceon" extra is "on"
 * and a static request flag in MainActivity is set, clearing each flag as it consumes it. The
 * overlay views, the scan window and its timer and handler live in static fields, so
 * removePixelViews, onDestroy and the helper callbacks reach the same objects. Any other
 * "serviceon" value removes the scan window if one is attached.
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
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Receiver.NotificationReceiver;

import java.util.ArrayList;

import app.listeners.ActivityFieldSetter;
import app.models.AreaRecord;
import app.overlay.AnimationStartListener;
import app.overlay.BackKeyListener;
import app.overlay.ProgressTimer;
import app.overlay.TouchListener;
import app.overlay.ViewRefresher;
import app.storage.PixelDatabaseHelper;

import fullscreenad.FullScreenAd;

import com.google.android.gms.ads.AdRequest;

public class FloatingView extends Service {

    /**
     * Views added through pixelWindowManager by the overlay pass. It is static so
     * removePixelViews, onDestroy and the helpers can reach it. Removal does not check attachment,
     * so it must list only views that are still attached.
     */
    public static ArrayList<View> pixelViews;
    /**
     * Indexed like areaRecords. The slots of records that are not drawn stay null.
     */
    public static ImageView[] pixelImages;
    public static WindowManager pixelWindowManager;
    public static View pixelView;
    /**
     * areaRecords, xPositions, yPositions, pixelColors, areaBounds and areaTargets are parallel:
     * index i in each refers to the same stored record.
     */
    public ArrayList<AreaRecord> areaRecords;
    /**
     * The last "serviceon" extra received. It is static and is overwritten only when an intent has
     * extras, so a start with a null intent acts on the previous value.
     */
    public static String serviceOn;
    public static PixelDatabaseHelper areaStore;
    /**
     * The id field of each record is parsed as its x position, y as its y position and color as an
     * ARGB int.
     */
    public ArrayList<Integer> xPositions, yPositions, pixelColors;

    /**
     * Sized to the number of records. Entries are filled only for the records that are drawn.
     */
    public WindowManager.LayoutParams[] pixelParams;
    public NotificationChannel notificationChannel;
    public NotificationManager notificationManager;
    public ArrayList<AreaRecord> manualAreaRecords;
    public SharedPreferences.Editor areaEditor;
    public PixelDatabaseHelper manualAreaStore;
    public int manualIndex;
    public SharedPreferences.Editor settingsEditor;
    public String minimumArea;
    public static View scanView;
    public static WindowManager scanWindowManager;
    public static WindowManager.LayoutParams scanLayoutParams;
    public static ProgressBar progressBar;
    public ArrayList<String> areaBounds, areaTargets;
    /**
     * The value the progress bar shows when a scan window opens. A static int starts at 0, and
     * onDestroy resets it to 0.
     */
    public static int scanProgress;
    public static int overlayWindowType;
    public FullScreenAd interstitialAd;
    /**
     * Replaced each time a scan starts. onDestroy cancels the one it holds at that time.
     */
    public static ProgressTimer scanTimer;
    /**
     * Recreated on every start command. It carries the ViewRefresher posted analysisDuration ms
     * after a scan begins.
     */
    public static Handler handler;
    public static boolean scanRunning;
    public static boolean isRunning;
    public String selectedValue;
    public int selectedValueIndex;
    public int areaCount = 0;
    public int pixelIndex;
    public SharedPreferences settingsPrefs;
    // scan duration in milliseconds
    public int analysisDuration;
    public int maximumOverlayLimit = 0;
    /**
     * Read from the "maximumoverlyshard" setting on each start command, default "50".
     */
    public int maximumOverlay;

    public SharedPreferences serviceOnOffPrefs;
    public SharedPreferences.Editor serviceOnOffEditor;

    /**
     * Returning null means the service can be started but not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs once per service instance, before its first onStartCommand. It loads stored areas,
     * opens the three preference files and promotes the service to the foreground.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        xPositions = new ArrayList();
        yPositions = new ArrayList();
        areaRecords = new ArrayList();
        pixelColors = new ArrayList();
        pixelViews = new ArrayList();
        areaBounds = new ArrayList();
        areaTargets = new ArrayList();
        // Two stores are opened with modes 0 and 1. getPixels is read from the mode 0 store and
        // getManualViews from the mode 1 store.
        areaStore = new PixelDatabaseHelper(this.getApplicationContext(), 0);
        manualAreaStore = new PixelDatabaseHelper(this.getApplicationContext(), 1);
        areaRecords = areaStore.getPixels();
        manualAreaRecords = manualAreaStore.getManualViews();
        areaEditor = getSharedPreferences(
                "areamanagershardpref", Context.MODE_PRIVATE).edit();
        settingsPrefs = getSharedPreferences("settingsshardpref", Context.MODE_PRIVATE);
        settingsEditor = settingsPrefs.edit();

        serviceOnOffPrefs = this.getSharedPreferences("serviceonoffshard", Context.MODE_PRIVATE);
        serviceOnOffEditor = serviceOnOffPrefs.edit();
        serviceOnOffPrefs.edit();

        // Each numeric field is parsed with Integer.parseInt, so a non-numeric id, y or color
        // throws NumberFormatException and creation fails. Example: id "120", y "340", color
        // "-65536" give x 120, y 340 and the ARGB int 0xFFFF0000.
        if (areaRecords.size() > 0) {
            for (int i = 0; i < areaRecords.size(); i++) {
                xPositions.add(Integer.parseInt(((AreaRecord) areaRecords.get(i)).id));
                yPositions.add(Integer.parseInt(((AreaRecord) areaRecords.get(i)).y));
                pixelColors.add(Integer.parseInt(areaRecords.get(i).color));

                areaBounds.add(((AreaRecord) areaRecords.get(i)).state);
                areaTargets.add(areaRecords.get(i).uniqueId);
            }
        }
        // A bare placeholder, so pixelView is non-null before an overlay pass replaces it with an
        // inflated layout.
        pixelView = new View(this.getApplicationContext());
        areaCount = xPositions.size();


        // The broadcast behind the notification's "Stop service" action carries action=stop to
        // NotificationReceiver. Extras are not part of intent matching, so the same receiver and
        // request code 1 resolve to one shared PendingIntent. FLAG_UPDATE_CURRENT then refreshes
        // its extras.
        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.putExtra("action", "stop");
        PendingIntent pendingIntent;
        // From Android 12 (API S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id "default" must match the channel id passed to the builder below. Calling
        // createNotificationChannel on an existing id does not create a duplicate.
        notificationChannel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("Application is running");
        notificationManager.createNotificationChannel(notificationChannel);
        // Creating an intent to run the application when tapped from silent notification.
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent piMainIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The current time truncated to int serves as a request code that changes between
            // calls, so this PendingIntent is not matched to an earlier one.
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
        // Promotes the service with notification id 10 on channel "default". The other overlay
        // services here use the same id and channel.
        startForeground(10, silentNotification.build());
        settingsPrefs = getSharedPreferences("settingsshardpref", Context.MODE_PRIVATE);
        settingsPrefs.edit();
    }

    /**
     * Removes every listed overlay and cancels pending scan work, so neither outlives the service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views listed in pixelViews are removed, and a running scan is closed as the back
        // key closes it, so no scan window and no later redraw outlive the service.
        for (int i = 0; i < pixelViews.size(); i++) {
            pixelWindowManager.removeView((View) pixelViews.get(i));
        }
        // Resetting to 0 makes the bar of the next scan window start empty.
        scanProgress = 0;
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including a
            // delayed ViewRefresher.
            handler.removeCallbacksAndMessages(null);
        }
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        if (scanWindowManager != null && scanView.getWindowToken() != null) {
            scanWindowManager.removeView(scanView);
        }
        stopSelf();
        stopForeground(true);
    }

    /** Removes the overlay windows drawn so far, so that a redraw gives one window per area. */
    public static void removePixelViews() {
        for (int i = 0; i < pixelViews.size(); i++) {
            pixelWindowManager.removeView((View) pixelViews.get(i));
        }
        // Clearing the list means a later call does not try to remove the same views again.
        pixelViews.clear();
    }

    /**
     * Runs on every start command. It requests an ad, reloads the scan duration, square size and
     * overlay limit from settings, then branches on serviceOn. For "on" it opens a scan window
     * and/or redraws the overlays as the MainActivity flags ask. For any other non-null value it
     * removes the scan window.
     */
    @SuppressLint({"ClickableViewAccessibility", "Range"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // building an ad request
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // loading the interstitial ad
        FullScreenAd.load(this
                , getString(R.string.pbe_interstitial_id)
                , adRequest, new ActivityFieldSetter(this, 4));
        // Extras are optional. Without them serviceOn keeps its previous static value.
        if (intent != null) {
            if (intent.getExtras() != null) {
                intent.getExtras();
                serviceOn = intent.getStringExtra("serviceon");
            }
        }
        // Settings are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException. The default "30000" gives a 30-second scan.
        analysisDuration = Integer.parseInt(settingsPrefs.getString("durationofanalysisshard", "30000"));
        // Side length in pixels of each overlay square, parsed once per drawn area. The default
        // "20" gives 20 by 20 windows.
        minimumArea = settingsPrefs.getString("progressminimumarea", "20");
        // The records are emptied here and read again from the store only in the overlay branch.
        areaRecords.clear();
        manualAreaRecords.clear();
        settingsPrefs = getSharedPreferences("settingsshardpref", Context.MODE_PRIVATE);
        settingsPrefs.edit();
        maximumOverlay = Integer.parseInt(settingsPrefs.getString("maximumoverlyshard", "50"));
        selectedValue = settingsPrefs.getString("selectedvalueshard", null);
        // When the key is absent, selectedValueIndex keeps its previous value.
        if (selectedValue != null) {
            selectedValueIndex = Integer.parseInt(selectedValue);
        }
        maximumOverlayLimit = 0;
        // Handler() binds to the looper of the calling thread, and onStartCommand runs on the main
        // thread. Delayed work posted here therefore runs on the main thread.
        handler = new Handler();
        if (serviceOn != null) {
            if (serviceOn.equals("on")) {

                // The request flag is cleared before the window is built, so a later start command
                // without a new request does not open a second scan window.
                if (MainActivity.scanRequested) {
                    MainActivity.scanRequested = false;

                    scanView = new View(this);
                    scanLayoutParams = new WindowManager.LayoutParams();
                    overlayWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    LayoutInflater scanInflater = LayoutInflater.from(FloatingView.this);
                    // The inflated layout replaces the placeholder made just above. A null root
                    // means the window takes its size from scanLayoutParams when it is added.
                    scanView = scanInflater.inflate(R.layout.scanview_layout, null);
                    // A full-screen translucent overlay window. TYPE_APPLICATION_OVERLAY needs the
                    // permission to draw over other apps.
                    scanLayoutParams = new WindowManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            overlayWindowType,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            PixelFormat.TRANSLUCENT);

                    // Immersive sticky flags hide the status and navigation bars while the scan
                    // covers the screen.
                    scanView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    View evb = scanView.findViewById(R.id.bar);
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scananim);
                    evb.startAnimation(animation);
                    // The scan window is focusable, and focusing this field lets the key listener
                    // set on it below receive key events while the window is shown.
                    EditText editText = scanView.findViewById(R.id.gobackedttxt);
                    editText.requestFocus();
                    editText.setFocusable(true);
                    // This path and the fallback scan below build the same window. They differ
                    // only in the trailing int given to each helper: here AnimationStartListener,
                    // BackKeyListener, TouchListener, ProgressTimer and ViewRefresher get 0, 0, 1,
                    // 1, 1; the fallback passes 1, 1, 0, 0, 0.
                    animation.setAnimationListener(new AnimationStartListener(evb, 0));

                    WindowManager.LayoutParams params = scanLayoutParams;
                    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;


                    scanWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    // Once added, the window has a token. onDestroy and the "off" branch check
                    // that token before removing it.
                    scanWindowManager.addView(scanView, scanLayoutParams);
                    editText.setOnKeyListener(new BackKeyListener(this, 0));

                    scanView.setOnTouchListener(new TouchListener(this, 1));


                    progressBar = scanView.findViewById(R.id.progressbar);

                    progressBar.setProgress(scanProgress);

                    scanTimer = new ProgressTimer(
                            this, analysisDuration, 1);
                    scanTimer.start();
                    // Posted for the same duration the timer runs, 30000 ms by default, so both
                    // finish together.
                    handler.postDelayed(new ViewRefresher(this, 1), analysisDuration);
                }


                // Before drawing, stored records are reloaded. The flag is cleared here only when
                // at least one record exists. Otherwise the fallback clears it when it opens a
                // scan, and leaves it set while scanDisabled is true.
                if (MainActivity.overlayRequested) {
                    removePixelViews();

                    // Reloaded from the store, since areas may have changed after onCreate.
                    areaRecords = areaStore.getPixels();
                    xPositions.clear();
                    yPositions.clear();
                    pixelColors.clear();
                    areaTargets.clear();
                    areaBounds.clear();
                    manualAreaRecords = manualAreaStore.getManualViews();
                    if (areaRecords.size() > 0) {
                        for (int i = 0; i < areaRecords.size(); i++) {
                            xPositions.add(Integer.parseInt(((AreaRecord) areaRecords.get(i)).id));
                            yPositions.add(Integer.parseInt(((AreaRecord) areaRecords.get(i)).y));
                            pixelColors.add(Integer.parseInt(areaRecords.get(i).color));
                            areaBounds.add(((AreaRecord) areaRecords.get(i)).state);
                            areaTargets.add(areaRecords.get(i).uniqueId);
                        }
                    }
                    if (xPositions.size() > 0) {
                        MainActivity.overlayRequested = false;
                        pixelImages = new ImageView[xPositions.size()];
                        pixelParams = new WindowManager.LayoutParams[xPositions.size()];

                        overlayWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        for (int i = 0; i < xPositions.size(); i++) {

                            // state needs at least two space-separated parts, or index 1
                            // throws ArrayIndexOutOfBoundsException. For example, "visible 3" is
                            // drawn only when visibility (the uniqueid) is "3".
                            String[] textSeperated = ((AreaRecord) areaRecords.get(i)).state.split(" ");

                            String statusTextFirstPart = textSeperated[0];
                            String statusTextLastPart = textSeperated[1];

                            if (statusTextFirstPart.equals("visible") && statusTextLastPart.equals(areaRecords.get(i).uniqueId)) {

                                LayoutInflater pixelLayout = LayoutInflater.from(getApplicationContext());

                                // Each drawn area gets its own inflated view. Afterwards pixelView
                                // holds the last one added.
                                pixelView = pixelLayout.inflate(R.layout.pixels_view, null);
                                pixelImages[i] = pixelView.findViewById(R.id.pixelviewimg);
                                // FLAG_NOT_FOCUSABLE keeps key input with the app below and lets
                                // touches outside the square pass through. Touches inside the
                                // square reach the overlay.
                                pixelParams[i] = new WindowManager.LayoutParams(
                                        WindowManager.LayoutParams.WRAP_CONTENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT,
                                        overlayWindowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                                        PixelFormat.TRANSLUCENT);
                                // TOP|LEFT gravity makes x and y offsets from the top-left corner
                                // of the screen.
                                pixelParams[i].gravity = Gravity.TOP | Gravity.LEFT;
                                WindowManager.LayoutParams params = pixelParams[i];
                                params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                pixelImages[i].setBackgroundColor(((int) pixelColors.get(i)));
                                // A square of minimumArea pixels. Example: size "20" at x 120, y
                                // 340 covers columns 120 to 139 and rows 340 to 359.
                                pixelParams[i].width = Integer.parseInt(minimumArea);
                                pixelParams[i].height = Integer.parseInt(minimumArea);
                                pixelParams[i].x = (int) (xPositions.get(i));
                                pixelParams[i].y = (int) (yPositions.get(i));
                                // Records that fail the visibility test get no window. pixelViews
                                // can therefore be shorter than xPositions, and its indexes need
                                // not match record indexes.
                                pixelViews.add(pixelView);


                                // Kept in a static field so removePixelViews and onDestroy remove
                                // the views through it.
                                pixelWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

                                pixelWindowManager.addView(pixelView, pixelParams[i]);
                            }
                            try {
                                // This runs inside the per-area loop while overlays are set
                                // hidden, so every view added so far is set GONE and all end
                                // hidden. Any exception here is swallowed.
                                if (!MainActivity.overlaysVisible) {
                                    for (int j = 0; j < pixelViews.size(); j++) {
                                        ((View) pixelViews.get(j)).setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        // With no stored areas, a scan window like the one above is opened
                        // instead, unless scanning is disabled.
                        if (!MainActivity.scanDisabled) {

                            scanView = new View(this);
                            scanLayoutParams = new WindowManager.LayoutParams();
                            MainActivity.overlayRequested = false;
                            overlayWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                            LayoutInflater scanInflater = LayoutInflater.from(FloatingView.this);
                            scanView = scanInflater.inflate(R.layout.scanview_layout, null);
                            scanLayoutParams = new WindowManager.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    overlayWindowType,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    PixelFormat.TRANSLUCENT);

                            View evb = scanView.findViewById(R.id.bar);
                            scanView.setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN);

                            EditText editText = scanView.findViewById(R.id.gobackedttxt);
                            editText.requestFocus();
                            editText.setFocusable(true);
                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scananim);
                            evb.startAnimation(animation);
                            animation.setAnimationListener(new AnimationStartListener(evb, 1));

                            WindowManager.LayoutParams params = scanLayoutParams;
                            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                            scanWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                            scanWindowManager.addView(scanView, scanLayoutParams);
                            editText.setOnKeyListener(new BackKeyListener(this, 1));
                            scanView.setOnTouchListener(new TouchListener(this, 0));

                            progressBar = scanView.findViewById(R.id.progressbar);

                            progressBar.setProgress(scanProgress);

                            scanTimer = new ProgressTimer(
                                    this, analysisDuration, 0);
                            scanTimer.start();

                            // Fires after analysisDuration ms, matching the timer started just
                            // above.
                            handler.postDelayed(new ViewRefresher(this, 0), analysisDuration);
                        }
                    }
                }
            } else {

                // The scan view is removed only when one was shown and is still attached, so a
                // command before any scan, or a second such command, finds nothing to remove.
                if (scanWindowManager != null && scanView.getWindowToken() != null) {
                    scanWindowManager.removeView(scanView);
                }
                scanWindowManager = null;

            }
        }
        // START_STICKY has the system recreate the service after it is killed and deliver a null
        // intent. The branches then act on the static serviceOn and on the request flags.
        return Service.START_STICKY;
    }

    /**
     * When the app's task is removed, the service writes "false" under "autoscanshard" and then
     * stops itself. commit writes synchronously, so the value is saved before stopSelf.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        serviceOnOffEditor.putString("autoscanshard", "false");
        serviceOnOffEditor.commit();
        stopSelf();
    }
}
