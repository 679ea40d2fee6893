/*
 * Checks that the quizzes recommended after a quiz show once each on the recommendation screen and
 * that tapping one opens the quiz attempt. A MockWebServer serves the mini-analysis and
 * recommendation JSON from a temporary folder, its address set as a system property for each test.
 * The test starts TestPromotionActivity for quiz rt1, then posts the quizzes section title's click
 * on the EventBus. That makes the promotion screen start RecommendationActivity, which is built
 * from the captured intent. waitFor advances the looper's clock while polling, and it fails with a
 * named reason if its condition never holds.
 */
package com.dornerio.tbapp.android.ui.activities.recommendation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import de.greenrobot.event.EventBus
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class RecommendationActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Online.mark is not called here; the test calls it once the prefs are set up.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * idleFor moves the paused looper's clock ahead 100 ms on each round, so delayed posts run too
     * and not only tasks already due; it asserts the condition after 20 seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    @Test
    fun theQuizzesRecommendedAfterAQuizShowOnceEachAndATappedOneOpens() {
        // The mini-analysis of rt1, a QUIZ with maxMarks 4 and marks 2.0.
        write("api/v2/tests/rt1/mini-analysis.json", """{"data":{"draroTo":{"tid":"rt1","name":"Daily GK","type":"QUIZ","maxMarks":4,"marks":2.0}}}""")
        // Two recommended quizzes, rq1 and rq2; each title must show exactly once.
        write("api/v1/tests/rt1/recommend.json", """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"items":{"quizzes":[
               {"id":"rq1","title":"Daily current affairs quiz","questionCount":10,"duration":10},
               {"id":"rq2","title":"Monuments of India","questionCount":5,"duration":5}]}}}""")
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // A server token is stored before any screen is built.
        AppPrefs.saveServerToken("token", 3600)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        // Starts the promotion screen through its own start method, so the intent it receives is
        // the one the app builds.
        TestPromotionActivity.start(from, TestPromoStartParams("rt1", type = "QUIZ", testName = "Daily GK"))
        val promotion = Robolectric.buildActivity(TestPromotionActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The quizzes section title's call to action (SectionTitle2ViewHolder) posts its title.
        EventBus.getDefault().post(SectionTitle2Clicked(SectionTitleViewType2(null, R.string.quizzes_cap, 0, "source_app_strings", 0, null).apply { type = "quizzes" }))
        val activity = Robolectric.buildActivity(RecommendationActivity::class.java, shadowOf(promotion).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recommendation_rv)
        // Three children with the third one's top inside the list: row 0 plus the two quiz rows,
        // both on screen.
        waitFor("the two quizzes") { list.childCount >= 3 && list.getChildAt(2).top < list.height }
        val shown = texts(list)
        assertEquals(shown.toString(), 1, shown.count { it == "Daily current affairs quiz" })
        assertEquals(shown.toString(), 1, shown.count { it == "Monuments of India" })
        // Row 1 is the first quiz, rq1.
        val row = list.getChildAt(1)
        // The title's bottom may not pass the start button's top, so the two stack without
        // overlap.
        assertTrue(row.findViewById<View>(R.id.test_series_section_test_title_tv).bottom <= row.findViewById<View>(R.id.start_test_btn).top)

        row.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first one captured is kept;
        // later calls would give null.
        waitFor("the quiz opens") { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(TestAttemptActivity::class.java.name, started!!.component?.className)
        // The tapped row's quiz id, rq1, travels in the "test_id" extra.
        assertEquals("rq1", started!!.getStringExtra("test_id"))
    }
}
