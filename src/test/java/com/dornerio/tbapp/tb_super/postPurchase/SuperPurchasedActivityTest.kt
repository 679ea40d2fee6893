/*
 * Robolectric tests that open SuperPurchasedActivity for a bought goal against a local
 * MockWebServer, then check what its tab row, pager, dashboard cards and test-series page show,
 * and where. Each test writes the JSON replies it needs under the temporary folder that the
 * server's dispatcher is given, and points ServerAddress.SETTING at the server. It then launches
 * the activity through its launch method from a plain caller and builds it from the intent the
 * caller started. With Choreographer paused, tests move the main looper's clock in 100 ms steps
 * and poll for expected text for up to 20 seconds of wall time. They then assert on layout and on
 * the intents that taps start, and keep the controllers in opened so teardown can destroy them.
 */
package com.dornerio.tbapp.tb_super.postPurchase

import android.content.Intent
import android.os.Looper
import app.garrirex.SuperPurchasedFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.tb_super.R
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.MotionEvent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.shadows.ShadowChoreographer
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuperPurchasedActivityTest {

    /**
     * TemporaryFolder makes a fresh folder before each test and deletes it after, so replies
     * written by one test never reach another.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own server,
     * started in setup and shut down in teardown.
     */
    private val server = MockWebServer()
    /**
     * Controllers of pages built while Choreographer is paused, so that teardown can destroy each
     * one; the test that builds its page with create() alone does not add it here.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<SuperPurchasedActivity>>()

    @Before
    fun startStandIn() {
        // The dispatcher is set before start, so even the first request is answered from the
        // folder.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Set before any activity is built, so requests made while the page is created already go
        // to this server's port.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // The pages' shimmers would animate on into the next tests of this JVM: close the pages.
        opened.forEach { it.pause().stop().destroy() }
        // ShadowChoreographer.setPaused is static, so leaving it paused would carry into later
        // tests in the same JVM; it is unpaused only after the pages are destroyed, so their
        // shimmers get no more frames.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the frame that Compose waits for
        // Cleared so the next test's setup writes the port of its own server.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Collects, depth first and in child order, the TextViews that are visible and laid out with a
     * non-zero size; a hidden or zero-size group prunes its whole subtree, so text inside a hidden
     * parent is never returned; text drawn by Compose is not a TextView and is not found here.
     */
    private fun shownTexts(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aBoughtGoalsTabsStandAboveItsPagesAndTheDashboardShowsItsAnnouncements() {
        // parentFile!! is safe to use because the path has folders; mkdirs creates api/v1 before
        // the write.
        File(folder.root, "api/v1/gen-announcements.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"announcements":[{"_id":"a1","msg":"Mock test on Sunday"}]}}""")
        // The pages' loading shimmers animate for ever: frames run only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        // Both holders are initialised with the Robolectric application before the activity is
        // launched, which needs them while it is created.
        AppPrefs.init(context)
        AppContextHolder.init(context)
        Online.mark()
        // Robolectric records the intent that launch starts from this caller instead of opening
        // it; nextStartedActivity then hands that intent to the controller below.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SuperPurchasedActivity.launch(caller, "goalBought", "SSC CGL")
        // setup runs create, start, postCreate and resume; visible attaches the window so views
        // are measured and laid out, which shownTexts needs to see non-zero sizes.
        val activity = Robolectric.buildActivity(SuperPurchasedActivity::class.java, shadowOf(caller).nextStartedActivity).also { opened += it }.setup().visible().get()
        // The deadline is in wall time; each pass moves the looper 100 ms, running due tasks and
        // frames, then sleeps 20 ms so replies from the server's threads can arrive.
        val end = System.currentTimeMillis() + 20_000
        while (shownTexts(activity.window.decorView).none { it.text.toString() == "Mock test on Sunday" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // The tab row (its five tabs worded) on top, the pager filling the rest of the page.
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SuperPurchasedFragment
        val tabs = page.requireView().findViewById<View>(R.id.super_purchased_tl)
        val pager = page.requireView().findViewById<View>(R.id.super_purchased_vp)
        // A tab row with height, as wide as the page, whose bottom is not below the pager's top,
        // is a row standing above the pager.
        assertTrue(tabs.height > 0 && tabs.width == page.requireView().width && tabs.bottom <= pager.top)
        // The pager's bottom equals the page's height, so it reaches the foot of the page.
        assertEquals(page.requireView().height, pager.bottom)
        // containsAll allows other texts and does not check the tabs' order.
        assertTrue(shownTexts(tabs).map { it.text.toString() }.containsAll(listOf("Dashboard", "Course", "Study notes", "Practice", "Test series")))
        // The dashboard's announcement is on screen, inside the pager.
        val announcement = shownTexts(pager).single { it.text.toString() == "Mock test on Sunday" }
        val at = IntArray(2).also { announcement.getLocationInWindow(it) }
        // getLocationInWindow fills x then y; the text's y plus its height within the decor view's
        // height means the whole line is inside the window.
        assertTrue(at[1] + announcement.height <= activity.window.decorView.height)
    }

    @Test
    fun aPurchasedGoalOpensItsPageWithTheGoalAndTab() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        // Built with a hand-made intent instead of launch, to check that these three extras reach
        // the page.
        val intent = Intent(context, SuperPurchasedActivity::class.java)
            .putExtra("goal_id", "goal1")
            .putExtra("goal_title", "SSC CGL")
            .putExtra("selected_tab", "courses")
        // Only create() runs, so the activity is neither started nor resumed; idle then runs the
        // main-thread tasks posted so far, such as the fragment commit.
        val activity = Robolectric.buildActivity(SuperPurchasedActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SuperPurchasedFragment
        // The extras are expected again as the fragment's arguments under the same keys.
        assertEquals("goal1", page.requireArguments().getString("goal_id"))
        assertEquals("courses", page.requireArguments().getString("selected_tab"))
    }

    @Test
    fun aBoughtGoalsTestSeriesPageListsTheGoalsSeries() {
        // Two series in a fixed order, which the assertion below expects to see top to bottom.
        File(folder.root, "api/v2/test-series.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"data":{"testSeries":[
            {"details":{"id":"ts1","name":"SSC CGL Mock Tests","freeTestCount":10,"paidTestCount":30}},{"details":{"id":"ts2","name":"SSC CGL Sectional Tests","freeTestCount":5,"paidTestCount":20}}]}}""")
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SuperPurchasedActivity.launch(caller, "goalBought", "SSC CGL")
        val activity = Robolectric.buildActivity(SuperPurchasedActivity::class.java, shadowOf(caller).nextStartedActivity).also { opened += it }.setup().visible().get()
        // 500 ms of looper time lets the page and its tabs appear before the last tab is selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SuperPurchasedFragment
        val tabs = page.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.super_purchased_tl)
        // Selecting the last tab makes the pager show that tab's page; the names below must then
        // be shown on it.
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        val pager = page.requireView().findViewById<View>(R.id.super_purchased_vp)
        val names = listOf("SSC CGL Mock Tests", "SSC CGL Sectional Tests")
        val end = System.currentTimeMillis() + 20_000
        while (!shownTexts(pager).map { it.text.toString() }.containsAll(names) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // The Test series page lists the goal's two series, one card under the other, across the page.
        val shown = shownTexts(pager).filter { it.text.toString() in names }
        // shownTexts keeps tree order, so comparing with names also checks that the mock series
        // comes before the sectional one.
        assertEquals(names, shown.map { it.text.toString() })
        // single fails if the page holds no TestSeriesFragment among its child fragments, or more
        // than one.
        val list = page.childFragmentManager.fragments.filterIsInstance<postpurchase.roundedtabs.TestSeriesFragment>().single().requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.dornerio.tbapp.R.id.recycler)
        // Same width as the pager, with the second row's top at or below the first row's bottom;
        // getChildAt(1) needs at least two rows laid out.
        assertTrue(list.width == pager.width && list.getChildAt(1).top >= list.getChildAt(0).bottom)
    }

    @Test
    fun aClassOnTheBoughtGoalsDashboardCardOpensItsVideo() {
        // Formats times as UTC strings ending in Z; Locale.US keeps the digits ASCII.
        val utc = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // The time the given number of hours from now, worked in Long milliseconds: at(-1) and
        // at(1) put l1 around the present, and at(-26) and at(-25) put l2 a day and more in the
        // past.
        fun at(hours: Int) = utc.format(java.util.Date(System.currentTimeMillis() + hours * 3600_000L))
        File(folder.root, "api/v1/gen-announcements.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"announcements":[{"_id":"a1","msg":"Mock test on Sunday"}]}}""")
        File(folder.root, "api/v2/mclass-series/lessons.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"data":{"lessonList":[
            {"_id":"l1","mcSeriesId":"mc1","mcSeriesName":"Quant Marathon","videoID":"v1","instructors":[{"name":"Asha Rao"}],
             "properties":{"name":"Time and Work Live","startTime":"${at(-1)}","endTime":"${at(1)}"}},
            {"_id":"l2","mcSeriesId":"mc1","mcSeriesName":"Quant Marathon","videoID":"v2","instructors":[{"name":"Asha Rao"}],
             "properties":{"name":"Time and Work Basics","startTime":"${at(-26)}","endTime":"${at(-25)}"}}]}}""")
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SuperPurchasedActivity.launch(caller, "goalBought", "SSC CGL")
        val activity = Robolectric.buildActivity(SuperPurchasedActivity::class.java, shadowOf(caller).nextStartedActivity).also { opened += it }.setup().visible().get()
        // Collects ComposeViews in tree order without looking inside one once found.
        fun composeViews(v: View): List<ComposeView> = if (v is ComposeView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeViews(g.getChildAt(it)) } }.orEmpty()
        // Takes each ComposeView's first child as its RootForTest, reads its unmerged semantics
        // nodes, and returns the first node whose Text list holds exactly the given string, or
        // null.
        fun node(text: String) = composeViews(activity.window.decorView).mapNotNull { it.getChildAt(0) as? RootForTest }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Each class of the dashboard's live-class card, touched at its title, opens its video.
        listOf("Time and Work Live" to listOf("l1", "mc1", "v1"), "Time and Work Basics" to listOf("l2", "mc1", "v2")).forEach { (title, extras) ->
            val end = System.currentTimeMillis() + 20_000
            // takeIf gives null unless the node has height and its bottom lies inside the decor
            // view, so the loop goes on until the title is on screen or 20 seconds pass.
            while (node(title)?.boundsInWindow?.takeIf { it.height > 0 && it.bottom <= activity.window.decorView.height } == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // After a timeout node(title) is null and !! throws, which fails the test.
            val box = node(title)!!.boundsInWindow
            assertTrue("$title $box", box.width > 0 && box.bottom <= activity.window.decorView.height)
            // A down at time 0 and an up at 10 ms at the same point make a tap; boundsInWindow is
            // in window coordinates, which the decor view's own coordinates match.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, box.center.x, box.center.y, 0))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, box.center.x, box.center.y, 0))
            var video: Intent? = null
            val until = System.currentTimeMillis() + 20_000
            // nextStartedActivity removes the intent it returns, so the loop stops on the first
            // activity started after the tap.
            while (video == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                video = shadowOf(activity).nextStartedActivity
            }
            assertEquals(CourseVideoActivity::class.java.name, video?.component?.className)
            // The three extras must carry the lesson's _id, mcSeriesId and videoID, in that order.
            assertEquals(extras, listOf("lesson_id", "parent_id", "module_id").map { video!!.getStringExtra(it) })
        }
    }

    @Test
    fun aBoughtGoalsClassLiveNowShowsItsBarWhoseJoinOpensTheClass() {
        // The file name carries, after @, the query values goalIds=goalBought, the goal id passed
        // to launch, and isOngoing=true.
        File(folder.root, "api/v1/mclass-series/lessons@goalIds=goalBought&isOngoing=true.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"lessonList":[{"_id":"l1","mcSeriesId":"mc1","mcSeriesName":"Quant Marathon","videoID":"v1",
             "isSeriesEnrolledByUser":true,"instructors":[{"name":"Asha Rao","image":"https://img.example/asha.png"}],"properties":{"name":"Time and Work Live"}}]}}""")
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SuperPurchasedActivity.launch(caller, "goalBought", "SSC CGL")
        val activity = Robolectric.buildActivity(SuperPurchasedActivity::class.java, shadowOf(caller).nextStartedActivity).also { opened += it }.setup().visible().get()
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 20_000
        // Polls the whole window until the bar's Join now text is shown.
        while (shownTexts(root).none { it.text.toString() == "Join now" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // The bar under the dashboard's rows, on screen, reads its class and "Join now" side by side.
        val bar = root.findViewById<View>(com.dornerio.tbapp.R.id.live_now_container)
        val rows = root.findViewById<View>(com.dornerio.tbapp.R.id.parent_recycler_view)
        val texts = shownTexts(bar)
        // Exactly these two texts are shown in the bar, the title first.
        assertEquals(listOf("Time and Work Live", "Join now"), texts.map { it.text.toString() })
        // Pairs each text with its window position, so title.first and join.first are x and y, and
        // .second is the view.
        val (title, join) = texts.map { v -> IntArray(2).also { v.getLocationInWindow(it) } to v }
        // The rows end above the bar, the title ends before Join starts on the same line, and
        // Join's bottom is inside the window.
        assertTrue(rows.bottom <= bar.top && title.first[0] + title.second.width <= join.first[0] && join.first[1] + join.second.height <= root.height)
        // Join, touched at its centre, opens the class's video.
        val x = join.first[0] + join.second.width / 2f
        val y = join.first[1] + join.second.height / 2f
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        var video: Intent? = null
        val until = System.currentTimeMillis() + 20_000
        while (video == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            video = shadowOf(activity).nextStartedActivity
        }
        assertEquals(CourseVideoActivity::class.java.name, video?.component?.className)
        assertEquals(listOf("l1", "mc1", "v1"), listOf("lesson_id", "parent_id", "module_id").map { video!!.getStringExtra(it) })
    }
}
