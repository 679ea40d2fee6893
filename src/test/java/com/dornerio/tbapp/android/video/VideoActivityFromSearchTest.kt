/*
 * Opens VideoActivity the way a search result does, through VideoActivity.start with
 * VideoStartAttributes whose source is "search". A MockWebServer that is given a temporary folder
 * holds two files: the video v1 and the entity video lists grouped by category. The test polls
 * until "Directive Principles" shows somewhere in the window. It then asserts that v1's name is
 * shown and that its media URL never appears as text. texts collects the text of every TextView in
 * the view tree.
 */
package com.dornerio.tbapp.android.video

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher

/** A video tapped in the search results opens on the stand-in's data under its own name. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityFromSearchTest {

    @get:Rule val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Walks the tree depth-first in child order. A TextView, including any Button since it
     * subclasses TextView, gives its text; any other leaf gives nothing. For example, a layout
     * holding a TextView "A" and an ImageView gives ["A"].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aVideoFromSearchShowsItsName() {
        // The tag's name "polity" is the same key that the entities file groups its videos under.
        File(folder.root, "api/v2_1/videos/v1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"_id":"v1","name":"Indian Polity: Fundamental Rights","url":"https://cdn.example/v/v1.mp4",
               "tags":[{"type":"category","name":"polity"}]}}""")
        // The category's other videos follow it.
        File(folder.root, "api/v2_1/entities/videos.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"videos":{"polity":[{"_id":"v1","name":"Indian Polity: Fundamental Rights"},
               {"_id":"v2","name":"Directive Principles"}]}}}""")
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Robolectric's ConnectivityManager shadow gets an internet-capable active network, so the
        // page sees a connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // As the search dispatch opens it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoActivity.start(from, "v1", VideoStartAttributes(title = "Indian Polity: Fundamental Rights", videoId = "v1", source = "search"))
        val activity = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val root = activity.window.decorView

        val end = System.currentTimeMillis() + 20_000
        // The loop waits on v2's name, which only the entities file holds, so both responses have
        // been shown when it ends. On timeout, the assertion message prints every text that was
        // found.
        while ("Directive Principles" !in texts(root) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts(root).toString(), "Indian Polity: Fundamental Rights" in texts(root))
        // The URL from the video JSON must not be rendered as any TextView's text.
        assertFalse("https://cdn.example/v/v1.mp4" in texts(root))
    }
}
