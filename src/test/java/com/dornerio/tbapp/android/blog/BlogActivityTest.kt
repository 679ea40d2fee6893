package com.dornerio.tbapp.android.blog

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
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
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher

@RunWith(RobolectricTestRunner::class)
class BlogActivityTest {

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

    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun theBlogHomeListsThePostsOfTheCategoryItIsOpenedOn() {
        write(
            "blog/mobile_blog_api.php@type=1.json",
            """{"data":{"7":{"term_id":"7","name":"Banking","parent":"0","term_taxonomy_id":"7"},
               "12":{"term_id":"12","name":"Current Affairs","parent":"0","term_taxonomy_id":"12"}}}"""
        )
        write(
            "blog/mobile_blog_api.php@ttid=12.json",
            """{"data":[{"id":"p1","title":"The budget in ten points"},{"id":"p2","title":"New rules for bank exams"}]}"""
        )
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BlogActivity.start(from, "current-affairs")
        val activity = Robolectric.buildActivity(BlogActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.blogCommonCategoryArticlesRV)
        val end = System.currentTimeMillis() + 20_000
        while (list.childCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(
            listOf("The budget in ten points", "New rules for bank exams"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.dornerio.tbapp.search.R.id.blog_title).text.toString() }
        )
    }
}
