/*
 * Checks the earnings screen end to end against a local MockWebServer. The test writes the
 * referrals JSON into a temporary folder, points the app at the server through a system property
 * and marks the device as online. It then opens ReferralsActivity with no extras and polls the
 * main looper until the list has its four rows. It checks the header total, one row per referral
 * and the code row. Finally it taps the remind button of the referral still at signup stage and
 * checks the toast, the reminded label and the last request the server received.
 */
package com.dornerio.tbapp.android.referral.earnings

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.DataFolderDispatcher
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReferralsActivityTest {

    /**
     * JUnit creates this folder before the test and deletes it afterwards; the
     * DataFolderDispatcher below is built on its root.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Runs the main looper's pending tasks, then sleeps 20 ms, and repeats until the condition
     * holds or 20 seconds pass, so answers from background network calls get posted and run. On
     * timeout it returns without failing, and the assertions after it report the problem.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theEarningsListTheReferralsAndARemindIsSent() {
        // The parent folders are created first so the nested path can be written in one call.
        File(folder.root, "api/v1/students/me/referrals.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"cashbackAmount":100,"referrals":{"id":"ASHA50","conversions":[
               {"sid":"r1","name":"Ravi","stage":"success","paytmAmount":50},
               {"sid":"r2","name":"Meena","stage":"signup"}]}}}"""
        )
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        // System properties are shared by the whole JVM, so the finally block clears this again
        // for later tests.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Gives the active network the internet capability, so a ConnectivityManager check
            // reports a connected device.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            // As the referral page's menu opens it: no extras.
            val activity = Robolectric.buildActivity(ReferralsActivity::class.java, Intent(app, ReferralsActivity::class.java)).setup().get()

            val list = activity.findViewById<RecyclerView>(R.id.earnings_rv)
            // Four rows: the total header, one row per conversion (two here) and the referral-code
            // row.
            idleUntil { list.childCount == 4 }
            assertEquals("Earnings", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
            // The total shown is 50, the amount of the one success conversion, not the
            // cashbackAmount of 100.
            assertEquals("Total earnings: ₹ 50", list.getChildAt(0).findViewById<TextView>(R.id.earningTV).text.toString())
            assertEquals("Ravi", list.getChildAt(1).findViewById<TextView>(R.id.referredUserNameTV).text.toString())
            // The success-stage row has no remind button; the signup-stage row below keeps one,
            // which the test clicks next.
            assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.remindBTN).visibility)
            assertEquals("Meena", list.getChildAt(2).findViewById<TextView>(R.id.referredUserNameTV).text.toString())
            assertEquals("ASHA50", list.getChildAt(3).findViewById<TextView>(R.id.referral_code).text.toString())

            list.getChildAt(2).findViewById<View>(R.id.remindBTN).performClick()
            // The toast is posted once the remind request has answered, so the test waits for its
            // text.
            idleUntil { ShadowToast.getTextOfLatestToast() == "Reminder sent to Meena" }
            assertEquals("Reminder sent to Meena", ShadowToast.getTextOfLatestToast())
            // After the reminder, that row shows its reminded label.
            assertEquals(View.VISIBLE, list.getChildAt(2).findViewById<View>(R.id.remindedTV).visibility)
            // Takes every request the server has received, in arrival order, and keeps the last
            // one. If there were no requests, the range is empty and last() throws.
            val remind = (1..server.requestCount).map { server.takeRequest().requestUrl!! }.last()
            assertEquals("/api/v1/students/me/referrals/remind", remind.encodedPath)
            // The remind call names the referral by its sid, r2, in the referrals query parameter.
            assertEquals("r2", remind.queryParameter("referrals"))
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
