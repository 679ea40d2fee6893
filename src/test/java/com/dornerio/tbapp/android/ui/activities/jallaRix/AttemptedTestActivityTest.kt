package com.dornerio.tbapp.android.ui.activities.jallaRix

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.testseries.TestSeriesSectionItemHolder
import app.testseries3.BaseTestSeriesModule
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.jallaRix.fragments.JallaRixFragment
import com.dornerio.tbapp.network.ServerAddress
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AttemptedTestActivityTest {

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

    @Test
    fun theTestSeriesAttemptedTileOpensTheStudentsAttemptedTests() {
        File(folder.root, "api/v2/tests/attempted.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"message":"","curTime":"2024-03-05T10:00:00Z",
               "data":{"tests":[{"id":"t1","title":"SSC CGL Mock 1","questionCount":100,"duration":60}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the test series explore page's "Attempted" tile sends it; the application's collector opens it.
        BaseTestSeriesModule.emitTriple(
            Triple(host, Triple(false, "", ""), BaseTestSeriesModule.NavigationTarget.START_ATTEMPTED_TEST_ACTIVITY)
        )
        val deadline = System.currentTimeMillis() + 20_000
        var intent = shadowOf(host).nextStartedActivity
        while (intent == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(host).nextStartedActivity
        }
        val activity = Robolectric.buildActivity(AttemptedTestActivity::class.java, intent).setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as JallaRixFragment
        assertTrue(page.isResumed)
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0) as TestSeriesSectionItemHolder
        assertEquals("SSC CGL Mock 1", row.binding.testTitleText.text.toString())
    }
}
