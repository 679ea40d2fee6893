// Stand-in for Google Analytics' CampaignTrackingReceiver (play-services-analytics, not served here):
// it takes the install referrer of a campaign and keeps the last one it was given.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastReferrer = intent.getStringExtra("referrer");
    }
}
