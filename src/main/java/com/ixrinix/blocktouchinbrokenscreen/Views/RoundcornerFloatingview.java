/*
 * A foreground service that covers the whole display with one non-touchable overlay window holding
 * a CornerMaskView, its radius taken from the "radious" extra. onCreate only prepares the settings
 * editor and the ongoing notification. Each "on" start command measures the real display size,
 * builds a new mask, sets its four corner flags from SettingsActivity.topCornersOn and
 * bottomCornersOn, removes the previous mask and adds the new one. The current view and its window
 * manager are static, and onDestroy removes the view if it is still attached.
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
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;
import com.ixrinix.blocktouchinbrokenscreen.Receiver.NotificationReceiver;

import app.overlay.CornerMaskView;

public class RoundcornerFloatingview extends Service {
    /**
     * Static and replaced on each "on" command. onDestroy removes the mask through the manager
     * held at that time.
     */
    public static WindowManager windowManager;
    public static CornerMaskView roundCornerView;
    public static String serviceOn;
    public static WindowManager.LayoutParams layoutParams;
    public NotificationChannel notificationChannel;
    public NotificationManager notificationManager;
    public SharedPreferences.Editor settingsEditor;
    /**
     * The radius text from the "radious" extra. It must be a decimal integer whenever an "on"
     * command builds a mask, since Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    public String radius;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Kept only for onTaskRemoved, which writes the switch state through it.
        settingsEditor = getSharedPreferences(
                "settingsshardpref", Context.MODE_PRIVATE).edit();


        // The same receiver and request code 1 as in the other services, so the stop action
        // resolves to one shared PendingIntent.
        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.putExtra("action", "stop");
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(RoundcornerFloatingview.this, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(RoundcornerFloatingview.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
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
        // Uses notification id 10 and channel "default", like the other overlay services here.
        startForeground(10, silentNotification.build());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        stopSelf();
        stopForeground(true);
        // The token check skips removal when no mask was added or it is already detached.
        if (roundCornerView != null && roundCornerView.getWindowToken() != null) {
            windowManager.removeView(roundCornerView);
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "RtlHardcoded"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // serviceOn and radius change only when the intent has extras. Otherwise both keep their
        // earlier values.
        if (intent != null) {
            if (intent.getExtras() != null) {
                intent.getExtras();
                serviceOn = intent.getStringExtra("serviceon");
                radius = intent.getStringExtra("radious");
            }
        }
        if (serviceOn != null && serviceOn.equals("on")) {
            layoutParams = new WindowManager.LayoutParams();
            windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // If the window manager or display is unavailable, the size stays 0 by 0.
            Point screenSize = new Point();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();

                if (display != null) {
                    // getRealSize includes the system bars, so the window spans the full physical
                    // screen.
                    display.getRealSize(screenSize);
                }
            }
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = screenSize.x;
            layoutParams.height = screenSize.y;
            // Position 0,0 with TOP|START gravity pins the window to the top-left corner.
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // FLAG_NOT_TOUCHABLE passes every touch to the windows below. FLAG_NOT_FOCUSABLE
            // leaves key input with the app below. FLAG_LAYOUT_NO_LIMITS lets the window extend
            // past the screen decorations.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            WindowManager.LayoutParams params = layoutParams;
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            CornerMaskView cv = null;
            // The two settings pick the corner flags. Top on, bottom off sets the two top flags
            // true. Both on sets all four true. Both off sets all four false. Top off, bottom on
            // sets the two bottom flags true.
            if (SettingsActivity.topCornersOn) {
                if (!SettingsActivity.bottomCornersOn) {
                    cv = new CornerMaskView(getApplicationContext());
                    cv.postInvalidate();
                    // Each branch sets the same radius and an inset of 0. Only the four corner
                    // flags differ.
                    cv.cornerRadius = Integer.parseInt(radius);
                    cv.postInvalidate();
                    cv.inset = 0;
                    cv.postInvalidate();
                    cv.squareTopLeft = true;
                    cv.squareTopRight = true;
                    cv.squareBottomRight = false;
                    cv.squareBottomLeft = false;
                } else {

                    cv = new CornerMaskView(getApplicationContext());
                    cv.postInvalidate();
                    cv.cornerRadius = Integer.parseInt(radius);
                    cv.postInvalidate();
                    cv.inset = 0;
                    cv.postInvalidate();
                    cv.squareTopLeft = true;
                    cv.squareTopRight = true;
                    cv.squareBottomRight = true;
                    cv.squareBottomLeft = true;
                }
            } else {

                if (!SettingsActivity.bottomCornersOn) {
                    cv = new CornerMaskView(getApplicationContext());
                    cv.postInvalidate();
                    cv.cornerRadius = Integer.parseInt(radius);
                    cv.postInvalidate();
                    cv.inset = 0;
                    cv.postInvalidate();
                    cv.squareTopLeft = false;
                    cv.squareTopRight = false;
                    cv.squareBottomRight = false;
                    cv.squareBottomLeft = false;
                } else {
                    cv = new CornerMaskView(getApplicationContext());
                    cv.postInvalidate();
                    cv.cornerRadius = Integer.parseInt(radius);
                    cv.postInvalidate();
                    cv.inset = 0;
                    cv.postInvalidate();
                    cv.squareTopLeft = false;
                    cv.squareTopRight = false;
                    cv.squareBottomRight = true;
                    cv.squareBottomLeft = true;
                    }
            }
            cv.postInvalidate();
            // roundCornerView is replaced on each "on" command, so the view it held is removed
            // first; onDestroy removes the one it holds at that time.
            if (roundCornerView != null && roundCornerView.getWindowToken() != null) {
                windowManager.removeView(roundCornerView);
            }
            // The static field now refers to the new mask, which is the one onDestroy or the next
            // "on" command removes.
            roundCornerView = cv;
            WindowManager.LayoutParams params2 = layoutParams;
            params2.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // Added with the full-screen parameters built above.
            windowManager.addView(roundCornerView, params2);
        }


        // Returns the base Service result, which is START_STICKY for current target SDKs.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * When the app's task is removed, the service writes "off" under "switchonoffshard" with a
     * synchronous commit and then stops.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        settingsEditor.putString("switchonoffshard", "off");
        settingsEditor.commit();
        stopSelf();
    }
}
