/*
 * Checks the blog categories page, BlogCategoryActivity, against a category answer that a local
 * MockWebServer serves from a temporary folder. Categories point at their parents through the
 * parent field. The page must show top categories beside their expanders and, once one is
 * expanded, its subcategories beneath it beside Follow buttons. Clicking a subcategory starts
 * BlogCategoryArticlesActivity, which must list the articles served for that subcategory's term
 * taxonomy id. Layout is checked by comparing positions in window coordinates, and text lookups
 * walk the whole view tree.
 */
package com.dornerio.tbapp.android.blog.category

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.AppPrefs
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesActivity
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher

@RunWith(RobolectricTestRunner::class)
class BlogCategoryActivityTest {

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

    /**
     * Collects every TextView's text under a view, depth first in child order. Visibility is not
     * checked, so rows that exist but are not shown still count.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * In this answer SSC (parent 3) sits under Exams and IBPS (parent 5) under Banking. Each
     * term_taxonomy_id differs from its term_id (SSC has 7 against 70), and SSC's articles file is
     * keyed by 70.
     */
    @Test
    fun theBlogsCategoriesPageListsTheServersCategoriesAndASubcategoryOpensItsArticles() {
        File(folder.root, "blog/mobile_blog_api.php@type=1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"data":{"3":{"term_id":"3","name":"Exams","parent":"0","term_taxonomy_id":"30"},
               "7":{"term_id":"7","name":"SSC","parent":"3","term_taxonomy_id":"70"},
               "5":{"term_id":"5","name":"Banking","parent":"0","term_taxonomy_id":"50"},
               "9":{"term_id":"9","name":"IBPS","parent":"5","term_taxonomy_id":"90"}}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        // The active network is given the internet capability, so the app's connectivity checks
        // see an internet connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BlogCategoryActivity.start(from)
        val activity = Robolectric.buildActivity(BlogCategoryActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        val end = System.currentTimeMillis() + 20_000
        // The wait ends once "IBPS", the last entry in the answer, is found. Then all four names
        // are checked.
        while (!texts(content).contains("IBPS") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(texts(content).toString(), texts(content).containsAll(listOf("Exams", "SSC", "Banking", "IBPS")))
        // A category's name stands beside its expander.
        val exams = content.named("Exams")!!
        val expander = (exams.parent as View).findViewById<View>(com.dornerio.tbapp.R.id.expander)
        // at returns a view's x and y in the window as a two-element array.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) } }
        // The name's right edge, x plus width, must not pass the expander's left edge.
        assertTrue(exams.width > 0 && at(exams)[0] + exams.width <= at(expander)[0])

        // A subcategory, opened under its category, lists its articles (asked by its term taxonomy id).
        File(folder.root, "blog/mobile_blog_api.php@ttid=70.json").writeText(
            """{"data":[{"id":"p1","title":"SSC CGL notice out"},{"id":"p2","title":"SSC CHSL answer key"}]}"""
        )
        (content.named("Exams")!!.parent as View).findViewById<View>(com.dornerio.tbapp.R.id.expander).performClick()
        // The idles run the expand's queued work. idleFor two seconds also runs tasks posted with
        // delays up to then, before any positions are read.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Expanded, the subcategory stands under its category, beside a worded Follow button.
        val ssc = content.named("SSC")!!
        val follow = (ssc.parent as View).findViewById<TextView>(com.dornerio.tbapp.R.id.followBtn)
        // SSC's top must be at or below the bottom of Exams. Both positions go into the failure
        // message.
        assertTrue("${at(ssc).toList()} ${at(exams).toList()}", ssc.height > 0 && at(ssc)[1] >= at(exams)[1] + exams.height)
        assertEquals("Follow", follow.text.toString())
        assertTrue(at(ssc)[0] + ssc.width <= at(follow)[0])
        content.named("SSC")!!.performClick()
        // The subcategory is clicked in the categories page, so its start is read from that
        // activity's shadow.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(BlogCategoryArticlesActivity::class.java.name, opened.component!!.className)
        val articles = Robolectric.buildActivity(BlogCategoryArticlesActivity::class.java, opened).setup().get()
            .findViewById<View>(android.R.id.content)
        // The same twenty-second poll as above, this time on the articles page.
        val until = System.currentTimeMillis() + 20_000
        while (!texts(articles).contains("SSC CHSL answer key") && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts(articles).toString(), texts(articles).containsAll(listOf("SSC CGL notice out", "SSC CHSL answer key")))
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, checking
     * each view before its children. It returns null when nothing matches, and the callers' !!
     * turns that into a failure.
     */
    private fun View.named(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).named(text) }
        else -> null
    }
}
