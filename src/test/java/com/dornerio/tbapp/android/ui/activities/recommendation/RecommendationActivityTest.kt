package com.dornerio.tbapp.android.ui.activities.recommendation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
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
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theQuizzesRecommendedAfterATestAreListed() {
        File(folder.root, "api/v1/tests/t1/recommend.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"items":{"quizzes":[
               {"id":"qz1","title":"Daily current affairs quiz","questionCount":10,"duration":600}]}}}"""
        )
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        // As the test promotion page opens it for its quizzes section.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RecommendationActivity.start(from, RecommendationActivity.RecommendationStartParam("t1", "quizzes"))
        val activity = Robolectric.buildActivity(RecommendationActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val list = activity.findViewById<ViewGroup>(R.id.recommendation_rv)
        val end = System.currentTimeMillis() + 20_000
        while (list.childCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val shown = texts(list)
        assertTrue(shown.toString(), "Daily current affairs quiz" in shown)
    }
}
