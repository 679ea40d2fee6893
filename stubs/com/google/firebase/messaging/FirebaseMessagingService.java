// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging, not served
// here): a message delivered to it (an intent with the MESSAGING_EVENT action, its data as string
// extras) is handed to onMessageReceived; a NEW_TOKEN intent's "token" to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction()) && intent.getStringExtra("token") != null) {
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
