/*
 * Schedules the token-refresh alarm, fires its PendingIntent by hand through the shadow
 * AlarmManager, and expects AppPrefs to report that a relogin is needed.
 */
package com.dornerio.tbapp.volley

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import app.prefs.AppPrefs
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TokenRefreshAlarmTest {

    @Test
    fun theScheduledAlarmReachesTheReceiverWhichAsksForReloginOnceTheTokenRanOut() {
        val app = RuntimeEnvironment.getApplication()
        // AppPrefs is initialised before the alarm's receiver can touch it.
        AppPrefs.init(app)
        TokenRefreshAlarm.scheduleAlarm(app, AlarmManager.INTERVAL_HALF_DAY)

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        alarms.nextScheduledAlarm!!.operation!!.send()
        // Drains the main looper so the broadcast sent by send() reaches the receiver before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppPrefs.isRelogin())
    }
}
