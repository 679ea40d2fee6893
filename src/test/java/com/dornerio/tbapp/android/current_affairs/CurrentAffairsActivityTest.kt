/*
 * Checks CurrentAffairsActivity's tabs. A start bundle must select the pager page; the blog tab
 * must list posts from the server and list them again after recreation; and touching a video in
 * the videos tab must start VideoActivity exactly once. Each test calls
 * CurrentAffairsActivity.start on a plain activity and builds the screen from the recorded Intent.
 * The two tests that need a server create their own uniquely named folder and MockWebServer and
 * point ServerAddress.SETTING at it. They undo all three in finally, so a failed assertion still
 * cleans up.
 */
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
import server.Online
import server.DataFolderDispatcher
import videos.AllVideosFragment
import java.util.Date
import com.dornerio.tbapp.android.video.VideoActivity

@RunWith(RobolectricTestRunner::class)
class CurrentAffairsActivityTest {

    /**
     * Needs no server: it only checks that startTab 2 becomes the pager's current item and that
     * the progress bar is GONE once setup() returns.
     */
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
        // nanoTime in the name gives each run its own directory under the system temp folder.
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
            // visible() attaches the window so that views are measured and laid out. Without it
            // the rows would have no size, and the later width and height checks would fail.
            val controller = Robolectric.buildActivity(CurrentAffairsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible()
            // Polls for at most 20 seconds until the blog RecyclerView has at least two laid-out
            // rows, then returns its current children. It does not fail on timeout; the equality
            // check below does.
            val rows = { activity: CurrentAffairsActivity ->
                val list = activity.findViewById<RecyclerView>(R.id.blogCommonCategoryArticlesRV)
                val end = System.currentTimeMillis() + 20_000
                while (list.childCount < 2 && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                (0 until list.childCount).map { list.getChildAt(it) }
            }

            // The titles are read through blog_title from the search module's R, in adapter order,
            // so they must match the order of the file's data array.
            assertEquals(listOf("Monsoon session begins", "Exam calendar out"),
                rows(controller.get()).map { it.findViewById<TextView>(com.dornerio.tbapp.search.R.id.blog_title).text.toString() })
            // Turning the phone rebuilds the screen: the same tab shows, its posts listed again.
            val turned = rows(controller.recreate().get())
            assertEquals(listOf("Monsoon session begins", "Exam calendar out"),
                turned.map { it.findViewById<TextView>(com.dornerio.tbapp.search.R.id.blog_title).text.toString() })
            // After recreation both rows must be shown with a real size, not merely attached.
            assertTrue(turned.all { it.isShown && it.width > 0 && it.height > 0 })
            val pager = controller.get().findViewById<ViewPager>(R.id.pager)
            assertEquals(1, pager.currentItem)
            // Position 0 must be the videos fragment and position 2 the quizzes fragment, with the
            // blogs tab at 1 between them.
            val adapter = pager.adapter as FragmentStatePagerAdapter
            assertTrue(adapter.getItem(0) is AllVideosFragment)
            assertTrue(adapter.getItem(2) is QuizzesFragment)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            folder.deleteRecursively()
        }
    }

    /** The screen opened on its Videos tab: the two videos listed one under another under their category; a touched one opens its video page. */
    @Test
    fun aVideoTouchedInTheVideosTabOpensItsVideoPage() {
        val folder = File(System.getProperty("java.io.tmpdir"), "ca-" + System.nanoTime())
        // One category, ca, with two videos under it. The list shows the category name as a header
        // row and then the two names, three rows in all.
        File(folder, "api/v2_1/entities/videos.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"categories":{"ca":{"name":"Current Affairs"}},
               "videos":{"ca":[{"_id":"v1","name":"Budget 2026 explained"},{"_id":"v2","name":"Monsoon session recap"}]}}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppContextHolder.init(app)
            AppPrefs.init(app)
            Online.mark()
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            CurrentAffairsActivity.start(caller, CurrentAffairsStartBundleWrapper().apply { startTab = 0 })
            val controller = Robolectric.buildActivity(CurrentAffairsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible()
            val activity = controller.get()
            // Looked up afresh on each call, because the fragment's view may not exist yet, which
            // gives null. single() throws unless there is exactly one AllVideosFragment. The
            // RecyclerView is taken to be the first child of the fragment's root.
            val list = { activity.supportFragmentManager.fragments.filterIsInstance<AllVideosFragment>().single().view?.let { (it as android.view.ViewGroup).getChildAt(0) as RecyclerView } }
            val end = System.currentTimeMillis() + 20_000
            // Waits until the third row (index 2, the last video) has a height; null from a
            // missing list or row counts as not ready.
            while (list()?.getChildAt(2)?.height.let { it == null || it == 0 } && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val rows = (0 until list()!!.childCount).map { list()!!.getChildAt(it) as TextView }
            assertEquals(listOf("Current Affairs", "Budget 2026 explained", "Monsoon session recap"), rows.map { it.text.toString() })
            // Each row must span the list's full width and start no higher than the previous row's
            // bottom, so the rows stack vertically rather than sitting side by side.
            assertTrue(rows.all { it.isShown && it.width == list()!!.width && it.height > 0 } && rows.zipWithNext().all { (a, b) -> b.top >= a.bottom })

            // Advances the main looper's clock by one second before the touch, running any tasks
            // delayed up to then.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            // Window coordinates of the last video's row; half its width and height are added
            // below to touch its centre.
            val at = IntArray(2).also { rows[2].getLocationInWindow(it) }
            val now = android.os.SystemClock.uptimeMillis()
            // DOWN then UP at the same point and time make a tap, sent through the decor view as a
            // finger's touch would be.
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] + rows[2].width / 2f, at[1] + rows[2].height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()

            // rows[2] is Monsoon session recap, so the started page must carry v2 as video_id.
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(VideoActivity::class.java.name, page?.component?.className)
            assertEquals("v2", page.getStringExtra("video_id"))

            // A turn of the phone (as when the video page returns to a turned screen) opens no video page by itself.
            controller.recreate()
            // Idling after the rebuild lets queued work run, so any start triggered by restored
            // state would be recorded before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            folder.deleteRecursively()
        }
    }
}
