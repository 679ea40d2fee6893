/*
 * Robolectric tests that feed messaging-event intents to TbFCMService and check, through the
 * shadow NotificationManager, which data messages become notifications and where a tapped one
 * leads. deliver builds one intent per message and runs the service through creation and a single
 * start. Each test then reads every notification posted so far in the run. The routing test sets
 * up AppPrefs with a server token before delivery. It then follows the notification's content
 * intent into RouterActivity and from there into DashboardActivity.
 */
package com.dornerio.tbapp.notifications.common

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.doubt.answer.DoubtsFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.router.RouterActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TbFCMServiceTest {

    /**
     * Each pair becomes a string extra on an intent with the messaging-event action. buildService
     * makes a new service instance per call, and create().startCommand(0, 1) runs its creation and
     * one start with flags 0 and start id 1, so each call handles exactly one message.
     */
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

        // One titled message has posted exactly one notification, and its title and text are read
        // back from the notification's extras.
        assertEquals(1, manager.allNotifications.size)
        val shown = manager.allNotifications[0]
        assertEquals("Mock test is live", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Attempt it now", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // WebEngage's pushes go to its SDK, and a message without a title is not the app's.
        deliver("source" to "webengage", "title" to "Campaign")
        deliver("body" to "no title")
        // The count is checked only after both deliveries, so a failure here does not tell which
        // of the two messages posted.
        assertEquals(1, manager.allNotifications.size)
    }

    @Test
    fun aTappedPushOpensItsLinksPageThroughTheRouter() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        // The prefs are set up and the token stored before the message arrives, so the service and
        // the router both run with that state in place.
        AppPrefs.saveServerToken("token", 3600)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        deliver("title" to "Your doubt is answered", "body" to "See the answer", "deeplink" to "app://home/doubt")
        // single() fails on zero or several notifications; the shadow of the content PendingIntent
        // exposes the intent it would fire.
        val tap = shadowOf(manager.allNotifications.single().contentIntent)
        assertTrue(tap.isActivityIntent)
        val routed = tap.savedIntent
        assertEquals(RouterActivity::class.java.name, routed.component!!.className)
        // The tap targets RouterActivity and carries the message's deeplink under the "branch"
        // extra.
        assertEquals("app://home/doubt", routed.getStringExtra("branch"))

        // setup() runs RouterActivity's lifecycle; whatever it starts is popped from the
        // application shadow on the next line.
        Robolectric.buildActivity(RouterActivity::class.java, routed).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        // Idling the main looper lets pending fragment transactions commit before flContent is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dashboard.supportFragmentManager.findFragmentById(R.id.flContent) is DoubtsFragment)
    }
}
