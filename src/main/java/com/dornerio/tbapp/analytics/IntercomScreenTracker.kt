package com.dornerio.tbapp.analytics

import android.os.Handler
import android.os.Looper
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

/**
 * Tells Intercom which screen the student stays on: once a screen has been in the foreground for
 * the given time, its attributes are sent as the user's. Leaving the screen stops the count.
 */
object IntercomScreenTracker {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun startTracking(seconds: Int, attributes: UserAttributes) {
        stopTracking()
        val update = Runnable {
            pending = null
            Intercom.client().updateUser(attributes)
        }
        pending = update
        handler.postDelayed(update, seconds * 1000L)
    }

    fun stopTracking() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
