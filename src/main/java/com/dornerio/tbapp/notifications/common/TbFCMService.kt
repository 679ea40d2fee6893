/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and routes them to Intercom,
 * WebEngage and the app's own notification handler. An incoming message is offered to Intercom
 * first. WebEngage payloads then stop the routing, and anything else goes to LayoutTagMap if it
 * accepts the data. A new token is passed to the backend and to both SDKs only while a server
 * token is stored.
 */
package com.dornerio.tbapp.notifications.common

import android.text.TextUtils
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.analytics.Analytics.AnalyticsProvider
import com.dornerio.tbapp.models.misc.LoadingInterface
import com.webengage.sdk.android.WebEngage
import io.intercom.android.sdk.push.IntercomPushClient
import app.prefs.AppPrefs
import app.network2.StudentApi
import app.notifications.LayoutTagMap

class TbFCMService : FirebaseMessagingService() {

    private val intercomClient = IntercomPushClient()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val data = message.data
        data.toString()
        Log.e("NotifModule", data.keys.toString());
        // Intercom handling does not return, so the same data still goes through the WebEngage and
        // LayoutTagMap checks below.
        if (AnalyticsConfig.isIntercomEnabled() && intercomClient.isIntercomPush(data)) {
            intercomClient.handlePush(application, data)
        }
        // WebEngage: Pass data payload that you received to helper
        // WebEngage: Pass data payload that you received to helper
        if (data.containsKey("source") && "webengage" == data.get("source")) {
            WebEngage.get().receive(data)
            // Returning here keeps WebEngage payloads away from LayoutTagMap.
            return
        }
        val handler = LayoutTagMap
        if (handler.canHandle(data)) {
            handler.handle(applicationContext, data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // With no stored server token, the new token is not sent anywhere.
        if (!TextUtils.isEmpty(AppPrefs.getServerToken())) {
            try {
                // Initialization runs in its own coroutine, so the steps below do not wait for it,
                // and its exceptions fall outside this try.
                CoroutineScope(Dispatchers.IO).launch {
                    Analytics.initialize(
                        AnalyticsProvider.WEB_ENGAGE,
                        applicationContext,
                        packageManager
                    )
                }
                // If any of these calls throws, the catch below swallows the exception and the
                // remaining registrations are skipped.
                StudentApi().updateFcmId(baseContext, token, LoadingInterface.DUMMY)

                intercomClient.sendTokenToIntercom(application, token)

                WebEngage.get().setRegistrationID(token)
            } catch (ignored: Exception) {
            }
        }


    }


}
