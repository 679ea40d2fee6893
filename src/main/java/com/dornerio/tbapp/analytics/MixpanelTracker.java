/*
 * Sends named events with property maps to Mixpanel through one shared static client. init creates
 * that client, and track creates it lazily if init has not been called first.
 */
package com.dornerio.tbapp.analytics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;

class MixpanelTracker {

    static MixpanelAPI instanceClient;
    static Context appContext;

    private static Analytics.AnalyticsProvider sourceType = Analytics.AnalyticsProvider.MIX_PANEL;

    public static void init(Context context) {
        final String TOKEN = getApiToken();

        if (instanceClient == null) {
            instanceClient = MixpanelAPI.getInstance(context, TOKEN, true);
        }

        MixpanelTracker.appContext = context;
    }

    public static void track(String event, HashMap<String, Object> mixpanelMap, Context context) {
        try {
            final String TOKEN = getApiToken();

            if (instanceClient == null) {
                instanceClient = MixpanelAPI.getInstance(context, TOKEN, true);
            }
            // A null or empty map sends nothing. A map holding the key "empty" is cleared, which
            // also empties the caller's map, and the event is then sent with no properties.
            if (mixpanelMap == null || mixpanelMap.size() == 0) return;
            if (mixpanelMap.containsKey("empty")) {
                mixpanelMap.clear();
            }

            instanceClient.trackMap(event, mixpanelMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private static String getApiToken() {
        return "YOUR_MIXPANEL_TOKEN";
    }
}
