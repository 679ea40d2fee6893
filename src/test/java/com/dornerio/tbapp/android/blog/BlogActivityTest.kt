/*
 * Checks the blog post list, BlogActivity, against blog JSON that a local MockWebServer serves
 * from files in a temporary folder. Before each test the server is started and its address placed
 * in a system property, and both are undone after it. Each test writes the answers it needs and
 * opens the page either through BlogActivity.start or from the dashboard. It then polls the main
 * looper until the list has rows and compares their titles. One test also delays the server's
 * answers to check a pull to refresh.
 */
package com.dornerio.tbapp.android.blog

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class BlogActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit creates a new test instance for each test, so every test gets its own server.
     */
    private val server = MockWebServer()

    /**
     * The folder rule has already run when this starts, so folder.root exists when the dispatcher
     * is given it.
     */
    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        // The property is cleared so the address does not carry over into later tests in the same
        // JVM.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Writes json at a path relative to the folder, making parent directories first. An existing
     * file is overwritten.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Current Affairs has term_id 12 but term_taxonomy_id 120, and posts are written only for
     * ttid=120. The expected titles can therefore only be reached through the taxonomy id of the
     * category opened as "current-affairs".
     */
    @Test
    fun theBlogHomeListsThePostsOfTheCategoryItIsOpenedOn() {
        write(
            "blog/mobile_blog_api.php@type=1.json",
            """{"data":{"7":{"term_id":"7","name":"Banking","parent":"0","term_taxonomy_id":"7"},
               "12":{"term_id":"12","name":"Current Affairs","parent":"0","term_taxonomy_id":"120"}}}"""
        )
        write(
            // A category's posts are asked by its term taxonomy id.
            "blog/mobile_blog_api.php@ttid=120.json",
            """{"data":[{"id":"p1","title":"The budget in ten points"},{"id":"p2","title":"New rules for bank exams"}]}"""
        )
        // A plain Activity serves only as the caller of BlogActivity.start, and the intent it
        // starts is read from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BlogActivity.start(from, "current-affairs")
        assertTitles(Robolectric.buildActivity(BlogActivity::class.java, shadowOf(from).nextStartedActivity).setup().get(),
            listOf("The budget in ten points", "New rules for bank exams"))
    }

    /**
     * Opened from the dashboard with the OPEN_BLOG_FRAGMENT extra, the blog page must list the
     * latest posts from the type=2 answer. It must list them again after a recreate, with every
     * row shown, as wide as the list and with some height.
     */
    @Test
    fun theDashboardOpensTheBlogHomeOnTheBlogsLatestPosts() {
        write(
            "blog/mobile_blog_api.php@type=2.json",
            """{"data":[{"id":"p3","title":"Monsoon session begins"},{"id":"p4","title":"Exam calendar out"}]}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        // The shadow ConnectivityManager is given an active network with the internet capability,
        // so the app's connectivity checks see an internet connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // As the router's blog destination starts it.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java,
            Intent(app, DashboardActivity::class.java).putExtra("OPEN_BLOG_FRAGMENT", "OPEN_BLOG")).setup().get()
        val blog = shadowOf(dashboard).nextStartedActivity
        assertEquals(BlogActivity::class.java.name, blog.component!!.className)
        // visible attaches the window so the rows are laid out, which the isShown and width checks
        // below need.
        val controller = Robolectric.buildActivity(BlogActivity::class.java, blog).setup().visible()
        assertTitles(controller.get(), listOf("Monsoon session begins", "Exam calendar out"))
        // Turning the phone rebuilds the page: it lists the posts again.
        val turned = controller.recreate().get()
        assertTitles(turned, listOf("Monsoon session begins", "Exam calendar out"))
        val list = turned.findViewById<RecyclerView>(R.id.blogCommonCategoryArticlesRV)
        assertTrue((0 until list.childCount).map { list.getChildAt(it) }.all { it.isShown && it.width == list.width && it.height > 0 })
    }

    /**
     * With twelve posts, the list must show at least two but fewer than twelve rows, so there is
     * more to scroll. The answers are then delayed three seconds, a refresh is started by hand and
     * the list is scrolled 2000 px. After the main looper idles, the refresh indicator must still
     * be on.
     */
    @Test
    fun pullingTheLatestPostsDownAndScrollingBeforeTheyReturnKeepsThePage() {
        // Worked example: for 1 the entry is {"id":"p1","title":"Post 1"}, and the twelve entries
        // are joined with commas into one array.
        val posts = (1..12).joinToString(",") { """{"id":"p$it","title":"Post $it"}""" }
        write("blog/mobile_blog_api.php@type=2.json", """{"data":[$posts]}""")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BlogActivity.start(from, "")
        val blog = Robolectric.buildActivity(BlogActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        val list = blog.findViewById<RecyclerView>(R.id.blogCommonCategoryArticlesRV)
        val end = System.currentTimeMillis() + 20_000
        while (list.childCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(list.childCount in 2 until 12)
        // The posts come back slowly the second time; the list is pulled down, then scrolled.
        val folderAnswers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                folderAnswers.dispatch(request).setBodyDelay(3, TimeUnit.SECONDS)
        }
        val pull = blog.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_common_container)
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection calls
        // onRefresh directly, as a completed pull gesture would, without simulating touches.
        val onRefresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (onRefresh.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        list.scrollBy(0, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pull.isRefreshing)
    }

    /**
     * Polls for up to 20 seconds until at least two rows are laid out. It then compares the
     * blog_title text of each laid-out row, in order, with titles, so an extra or missing row
     * fails the equality.
     */
    private fun assertTitles(activity: BlogActivity, titles: List<String>) {
        val list = activity.findViewById<RecyclerView>(R.id.blogCommonCategoryArticlesRV)
        val end = System.currentTimeMillis() + 20_000
        while (list.childCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(
            titles,
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.dornerio.tbapp.search.R.id.blog_title).text.toString() }
        )
    }
}
