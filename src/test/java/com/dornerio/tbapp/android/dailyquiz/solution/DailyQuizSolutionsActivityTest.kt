/*
 * Opens DailyQuizSolutionsActivity for quiz dq1 with no server address and no network set up. The
 * test then checks that the no-network panel shows its message with the RETRY button below it.
 */
package com.dornerio.tbapp.android.dailyquiz.solution

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyQuizSolutionsActivityTest {

    @Test
    fun solutionsThatCannotLoadOfflineShowTheNoNetworkMessageOverRetry() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        // A daily quiz's solutions (the quiz it reads), on a device with no network.
        val intent = Intent(app, DailyQuizSolutionsActivity::class.java).putExtra("quizId", "dq1")
        val activity = Robolectric.buildActivity(DailyQuizSolutionsActivity::class.java, intent).setup().get()
        val panel = activity.findViewById<ViewGroup>(R.id.empty_state_no_network_container)
        val deadline = System.currentTimeMillis() + 20_000
        // Sleeps and then idles, for at most 20 seconds, until the panel is shown.
        while (!panel.isShown && System.currentTimeMillis() < deadline) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // The panel's first child is taken as the message, while retry is found by id anywhere in
        // the panel.
        val (message, retry) = (panel.getChildAt(0) as TextView) to panel.findViewById<TextView>(R.id.retry)
        assertEquals(listOf("No internet connection", "RETRY"), listOf(message.text.toString(), retry.text.toString()))
        // The message must have been laid out, and retry's top must be no higher than the
        // message's bottom, so the button sits under the message rather than beside or over it.
        assertTrue(panel.isShown && message.width > 0 && retry.top >= message.bottom)
    }
}
