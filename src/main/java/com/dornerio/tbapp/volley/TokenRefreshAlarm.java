/*
 * Schedules a one-shot alarm that broadcasts back to this receiver. When the alarm arrives, the
 * receiver either flags a re-login or passes the token refresh to TokenRefreshService.
 * scheduleAlarm enables the receiver component before it sets the alarm, and onReceive initialises
 * AppPrefs before it reads the token's remaining time.
 */
package com.dornerio.tbapp.volley;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.prefs.AppPrefs;

public class TokenRefreshAlarm extends BroadcastReceiver {
    public static void scheduleAlarm(Context context, long tokenRefreshMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent broadcastIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, TokenRefreshAlarm.class), PendingIntent.FLAG_IMMUTABLE);
        ComponentName receiver = new ComponentName(context, TokenRefreshAlarm.class);

        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // RTC counts wall-clock time and does not wake the device, so a delay of 60000 fires about
        // one minute from now. An equal PendingIntent replaces any alarm set earlier.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + tokenRefreshMillis, broadcastIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPrefs.init(context);
        long remainingTime = AppPrefs.getTokenRemainingSeconds();
        // Only a negative remaining time forces a re-login; zero still queues a refresh.
        if (remainingTime < 0) {
            AppPrefs.setRelogin(true);
        } else {
            TokenRefreshService.enqueueRefresh(context, intent);
        }
    }
}
