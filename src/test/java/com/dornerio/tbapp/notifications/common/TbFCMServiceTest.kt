package com.dornerio.tbapp.notifications.common

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TbFCMServiceTest {

    private fun deliver(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(TbFCMService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun appPushIsShownAndOtherSendersPushesAreNot() {
        val context: Context = RuntimeEnvironment.getApplication()
        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        deliver("title" to "Mock test is live", "body" to "Attempt it now")

        assertEquals(1, manager.allNotifications.size)
        val shown = manager.allNotifications[0]
        assertEquals("Mock test is live", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Attempt it now", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // WebEngage's pushes go to its SDK, and a message without a title is not the app's.
        deliver("source" to "webengage", "title" to "Campaign")
        deliver("body" to "no title")
        assertEquals(1, manager.allNotifications.size)
    }
}
