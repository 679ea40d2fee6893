package com.dornerio.tbapp.android.current_affairs

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.quizzes.QuizzesFragment
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import videos.AllVideosFragment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CurrentAffairsActivityTest {

    @Test
    fun aStartBundleOpensItsTabWithTheLoadingStateEnded() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val bundle = CurrentAffairsStartBundleWrapper().apply {
            startTab = 2
            setShouldStartQuiz(true)
            setDate(Date())
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CurrentAffairsActivity.start(caller, bundle)
        val intent = shadowOf(caller).nextStartedActivity

        val activity = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).setup().get()

        assertEquals(2, activity.findViewById<ViewPager>(R.id.pager).currentItem)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun theTabsAreTheVideosTheBlogsNewsAndTheCurrentAffairsQuizzes() {
        val folder = File(System.getProperty("java.io.tmpdir"), "ca-" + System.nanoTime())
        File(folder, "blog/mobile_blog_api.php@type=2.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"data":[{"id":"p1","title":"Monsoon session begins"},{"id":"p2","title":"Exam calendar out"}]}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppContextHolder.init(app)
            AppPrefs.init(app)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            CurrentAffairsActivity.start(caller, CurrentAffairsStartBundleWrapper().apply { startTab = 1 })
            val activity = Robolectric.buildActivity(CurrentAffairsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            val pager = activity.findViewById<ViewPager>(R.id.pager)
            val list = activity.findViewById<RecyclerView>(R.id.blogCommonCategoryArticlesRV)
            val end = System.currentTimeMillis() + 20_000
            while (list.childCount < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals(listOf("Monsoon session begins", "Exam calendar out"),
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.dornerio.tbapp.search.R.id.blog_title).text.toString() })
            val adapter = pager.adapter as FragmentStatePagerAdapter
            assertTrue(adapter.getItem(0) is AllVideosFragment)
            assertTrue(adapter.getItem(2) is QuizzesFragment)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            folder.deleteRecursively()
        }
    }
}
