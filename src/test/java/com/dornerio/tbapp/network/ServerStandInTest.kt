package com.dornerio.tbapp.network

import android.os.Looper
import android.view.View
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ServerStandInTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theCoursesTabShowsTheCategoriesOfTheDataFolder() {
        write(
            "api/v2/target-super-groups/categories.json",
            """{"success":true,"data":[{"tsgId":"t2","tsgTitle":"Banking Exams","order":2},
               {"tsgId":"t1","tsgTitle":"SSC Exams","order":1}]}"""
        )
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { tabs.tabCount == 3 }

        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf("All courses", "SSC Exams", "Banking Exams"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
