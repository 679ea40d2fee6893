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

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<SuperPurchasedActivity>>()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // The pages' shimmers would animate on into the next tests of this JVM: close the pages.
        opened.forEach { it.pause().stop().destroy() }
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the frame that Compose waits for
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun shownTexts(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aBoughtGoalsTabsStandAboveItsPagesAndTheDashboardShowsItsAnnouncements() {
        File(folder.root, "api/v1/gen-announcements.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"announcements":[{"_id":"a1","msg":"Mock test on Sunday"}]}}""")
        // The pages' loading shimmers animate for ever: frames run only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SuperPurchasedActivity.launch(caller, "goalBought", "SSC CGL")
        val activity = Robolectric.buildActivity(SuperPurchasedActivity::class.java, shadowOf(caller).nextStartedActivity).also { opened += it }.setup().visible().get()
        val end = System.currentTimeMillis() + 20_000
        while (shownTexts(activity.window.decorView).none { it.text.toString() == "Mock test on Sunday" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // The tab row (its five tabs worded) on top, the pager filling the rest of the page.
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SuperPurchasedFragment
        val tabs = page.requireView().findViewById<View>(R.id.super_purchased_tl)
        val pager = page.requireView().findViewById<View>(R.id.super_purchased_vp)
        assertTrue(tabs.height > 0 && tabs.width == page.requireView().width && tabs.bottom <= pager.top)
        assertEquals(page.requireView().height, pager.bottom)
        assertTrue(shownTexts(tabs).map { it.text.toString() }.containsAll(listOf("Dashboard", "Course", "Study notes", "Practice", "Test series")))
        // The dashboard's announcement is on screen, inside the pager.
        val announcement = shownTexts(pager).single { it.text.toString() == "Mock test on Sunday" }
        val at = IntArray(2).also { announcement.getLocationInWindow(it) }
        assertTrue(at[1] + announcement.height <= activity.window.decorView.height)
    }

    @Test
    fun aPurchasedGoalOpensItsPageWithTheGoalAndTab() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val intent = Intent(context, SuperPurchasedActivity::class.java)
            .putExtra("goal_id", "goal1")
            .putExtra("goal_title", "SSC CGL")
            .putExtra("selected_tab", "courses")
        val activity = Robolectric.buildActivity(SuperPurchasedActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SuperPurchasedFragment
        assertEquals("goal1", page.requireArguments().getString("goal_id"))
        assertEquals("courses", page.requireArguments().getString("selected_tab"))
    }

    @Test
    fun aBoughtGoalsTestSeriesPageListsTheGoalsSeries() {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SuperPurchasedFragment
        val tabs = page.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.super_purchased_tl)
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
        assertEquals(names, shown.map { it.text.toString() })
        val list = page.childFragmentManager.fragments.filterIsInstance<postpurchase.roundedtabs.TestSeriesFragment>().single().requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.dornerio.tbapp.R.id.recycler)
        assertTrue(list.width == pager.width && list.getChildAt(1).top >= list.getChildAt(0).bottom)
    }
}
