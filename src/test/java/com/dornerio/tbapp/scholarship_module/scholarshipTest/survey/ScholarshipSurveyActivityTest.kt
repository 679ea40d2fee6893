/*
 * Drives the scholarship survey screen under Robolectric. The first test checks that the
 * scholarship id handed to the activity reaches the fragment placed in its container. The second
 * writes a survey reply into a temporary folder served by a MockWebServer and points the app at
 * that server through a system property. It then waits for the list to fill, answers both
 * questions, submits, and checks the last request the server received. The property is cleared and
 * the server shut down in finally, so later tests start without them.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest.survey

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.scholarship_module.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import scholarshipsurvey.ScholarshipSurveyFragment
import server.DataFolderDispatcher
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScholarshipSurveyActivityTest {

    /**
     * A fresh folder for each test, deleted afterwards, so reply files from one test never serve
     * another.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun opensTheSurveyForItsScholarship() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        val intent = Intent(app, ScholarshipSurveyActivity::class.java).putExtra("scholarship_id", "s1")

        // setup() runs the activity through create, start and resume, so the fragment is attached
        // before it is looked up.
        val activity = Robolectric.buildActivity(ScholarshipSurveyActivity::class.java, intent).setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as ScholarshipSurveyFragment
        assertEquals("s1", page.requireArguments().getString("scholarship_id"))
    }

    @Test
    fun theQuestionsShowAsRowsAndAreAnswered() {
        // The file path mirrors the request path the screen is expected to call, plus a .json
        // suffix. Its forms are the two questions the rows later show.
        File(folder.root, "api/v2/scholarship-tests/survey.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"forms":[
               {"_id":"q1","title":"Which class are you in?","options":[{"_id":"o1","text":"10th"},{"_id":"o2","text":"12th"}]},
               {"_id":"q2","title":"How did you prepare?","options":[{"_id":"o3","text":"Self study"},{"_id":"o4","text":"Coaching"}]}]}}"""
        )
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        // The property is JVM-wide, so it has to be set before the activity is built and cleared
        // in finally.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            // Gives the active network the internet capability, so a connectivity check made
            // through ConnectivityManager sees the device online.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val intent = Intent(app, ScholarshipSurveyActivity::class.java).putExtra("scholarship_id", "s1")
            val activity = Robolectric.buildActivity(ScholarshipSurveyActivity::class.java, intent).setup().get()

            val list = activity.findViewById<RecyclerView>(R.id.survey_rv)
            val end = System.currentTimeMillis() + 20_000
            // Replies arrive off the main thread, so idling the looper once is not enough. The
            // loop keeps idling and sleeping until the subtitle row and two question rows exist or
            // 20 seconds pass, and the assertion below reports a timeout.
            while (list.childCount < 3 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The subtitle and both questions are rows of their own height, each question above its options.
            assertEquals(3, list.childCount)
            (1..2).forEach { row ->
                val item = list.getChildAt(row)
                // Less than half the list height, so a row cannot have stretched to fill the list.
                assertTrue(item.height < list.height / 2)
                assertTrue(item.findViewById<TextView>(R.id.question_text).bottom <= item.findViewById<FrameLayout>(R.id.options_container).top)
            }
            assertEquals("How did you prepare?", list.getChildAt(2).findViewById<TextView>(R.id.question_text).text.toString())

            // The options' taps are debounced against the clock.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            // The idleFor above moves the looper clock a second on, so these clicks fall outside
            // the debounce window and are not dropped.
            val first = list.getChildAt(1).findViewById<FrameLayout>(R.id.options_container).getChildAt(0) as RadioGroup
            val second = list.getChildAt(2).findViewById<FrameLayout>(R.id.options_container).getChildAt(0) as RadioGroup
            first.getChildAt(1).performClick()
            second.getChildAt(0).performClick()
            // The buttons are expected to carry ids of 100 plus their option index. The second
            // option of the first question gives 101, and the first option of the second gives
            // 100.
            assertEquals(101, first.checkedRadioButtonId)
            assertEquals(100, second.checkedRadioButtonId)
            activity.findViewById<android.view.View>(R.id.submit_btn).performClick()
            // The activity finishes once the submit completes. The same 20 second deadline,
            // started before the list loaded, still bounds this wait.
            while (!activity.isFinishing && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(activity.isFinishing)
            // takeRequest drains the recorded requests in arrival order, and the last one is the
            // submit because the survey fetch came first. With no request at all, last() throws.
            val posted = (1..server.requestCount).map { server.takeRequest() }.last()
            assertEquals("POST", posted.method)
            assertEquals("/api/v2/scholarship-tests/survey", posted.requestUrl!!.encodedPath)
            assertEquals("s1", posted.requestUrl!!.queryParameter("scholarshipId"))
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
