/*
 * Drives VideoListActivity through three entry points: by category, with no extras, and by exam.
 * The fragment found in the frameLayout container shows which content was chosen. It is
 * CategoryVideosFragment for a category and AllVideosFragment with no extras, and a video picked
 * in the category fragment starts VideoActivity. The exam test starts its own MockWebServer on a
 * temporary folder and waits for the no-network state. It then writes the exam's and the
 * category's video files and retries. idleUntil drains the main looper until a condition holds or
 * 20 seconds pass.
 */
package com.dornerio.tbapp.android.video_section.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.videos.category.CategoryVideosFragment
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File
import videos.AllVideosFragment

@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {

    /**
     * Only the exam test reads this folder, through its own server's dispatcher.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aCategoryOpensItsVideoPageAndAPickedVideoOpensThePlayer() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VideoListActivity.startByCategory(host, "cat1")
        val activity = Robolectric.buildActivity(VideoListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The container id comes from the doubt module's R class, while the empty-state ids used
        // below come from the ui module's R class.
        val page = activity.supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout)
        assertTrue(page is CategoryVideosFragment)
        assertEquals("cat1", page!!.requireArguments().getString("categoryId"))

        (page as CategoryVideosFragment).onVideoSelected("e1", "v1", 0, "All videos")
        shadowOf(Looper.getMainLooper()).idle()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, player.component?.className)
        assertEquals("e1", player.getStringExtra("video_id"))
    }

    @Test
    fun withNoCategoryTheListShowsAllVideos() {
        // Built with no intent extras, so no category or exam is given.
        val activity = Robolectric.buildActivity(VideoListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) is AllVideosFragment)
    }

    @Test
    fun retryingAnExamsVideosAfterAFailedLoadShowsTheExamsVideos() {
        // This test owns its server. The finally block always clears the property and shuts the
        // server down, even when an assertion fails.
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            // Online.mark runs and the activity is built while the folder is still empty, and the
            // first load must end in the no-network container.
            Online.mark()
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            VideoListActivity.startByExam(host, "cat1", "ex1", "Banking", "SBI PO")
            val activity = Robolectric.buildActivity(VideoListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            val page = activity.supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout)!!.requireView()
            val failed = page.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            idleUntil { failed.visibility == View.VISIBLE }

            // The server now answers both the exam's videos and the whole category's.
            val videos = { name: String -> """{"success":true,"data":{"videos":{"cat1":[{"_id":"e1","name":"$name"}]}}}""" }
            File(folder.root, "api/v2_1/entities").mkdirs()
            // The "@targetId=ex1" part of the file name ties this response to the exam passed to
            // startByExam.
            File(folder.root, "api/v2_1/entities/videos@targetId=ex1.json").writeText(videos("SBI PO mock analysis"))
            File(folder.root, "api/v2_1/entities/videos.json").writeText(videos("Any banking video"))
            failed.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
            val list = page.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.recycler_view)
            // Waits for more than one child because child 1 is read below. That row must show the
            // exam file's name, "SBI PO mock analysis", and not the category file's name.
            idleUntil { list.visibility == View.VISIBLE && list.childCount > 1 }

            assertEquals("SBI PO mock analysis", (list.getChildAt(1) as TextView).text.toString())
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /**
     * Polls for up to 20 seconds with 20 ms sleeps and returns quietly on timeout, leaving the
     * failure to the assertions that follow.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
