// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging, not
// served here): the message's data payload, the string values of the bundle it came in.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new LinkedHashMap<>();

    public RemoteMessage(Bundle bundle) {
        if (bundle == null) return;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) data.put(key, (String) value);
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
