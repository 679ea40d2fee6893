/*
 * Reschedules the token-refresh alarm each time this broadcast arrives, aiming at five days before
 * the stored token expires.
 */
package com.dornerio.tbapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dornerio.tbapp.volley.TokenRefreshAlarm;

import java.util.concurrent.TimeUnit;

import app.prefs.AppPrefs;

public class AutoTokenRefreshAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPrefs.init(context);
        // Example: ten days remaining gives 864,000,000 − 432,000,000 = 432,000,000 ms, and with
        // fewer than five days left the value is negative.
        long time = (AppPrefs.getTokenRemainingSeconds() * 1000L) - Long.parseLong("" + TimeUnit.MILLISECONDS.convert(5, TimeUnit.DAYS)); // refresh token 5 days before expiry
        TokenRefreshAlarm.scheduleAlarm(context, time);
    }
}
