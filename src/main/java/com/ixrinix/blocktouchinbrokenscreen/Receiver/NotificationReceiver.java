/*
 * Ignores any broadcast without the stop extra; otherwise it stops the services first, writes the
 * stored off flags next and updates the visible switches last. A MainActivity created later
 * therefore restores both switches as off, and a SettingsActivity restores the corner switch as
 * off.
 */
package com.ixrinix.blocktouchinbrokenscreen.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.Views.FloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.ManualFloatingView;
import com.ixrinix.blocktouchinbrokenscreen.Views.RoundcornerFloatingview;

/**
 * Receives the "Stop service" action of the services' notification (extra action = "stop"): stops
 * the three overlay services and stores their off state, as their onTaskRemoved does.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the literal keeps a missing extra (null) from throwing.
        if (!"stop".equals(intent.getStringExtra("action"))) {
            return;
        }
        context.stopService(new Intent(context, FloatingView.class));
        context.stopService(new Intent(context, ManualFloatingView.class));
        context.stopService(new Intent(context, RoundcornerFloatingview.class));
        SharedPreferences.Editor serviceOnOffEditor = context.getSharedPreferences("serviceonoffshard", Context.MODE_PRIVATE).edit();
        serviceOnOffEditor.putString("autoscanshard", "false");
        serviceOnOffEditor.putString("manualscanshard", "false");
        // commit writes synchronously, so the values are saved before onReceive returns and the
        // process may be ended.
        serviceOnOffEditor.commit();
        SharedPreferences.Editor settingsEditor = context.getSharedPreferences("settingsshardpref", Context.MODE_PRIVATE).edit();
        // "off" is the value SettingsActivity reads to leave its corner switch unchecked.
        settingsEditor.putString("switchonoffshard", "off");
        settingsEditor.commit();
        // An open main screen shows the switches off too; unchecking in code starts nothing.
        if (MainActivity.binding != null) {
            MainActivity.binding.autoScanSwitch.setChecked(false);
            MainActivity.binding.manualScanSwitch.setChecked(false);
        }
    }
}
