// Stand-in for the outside stories SDK's notification receiver (its library is not served here):
// the SDK's countdown alarms are sent to it. Its service can't be reached, so no story countdown
// is scheduled and a countdown broadcast shows nothing.
package com.appsamurai.peltedor.util.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PeltedorNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
