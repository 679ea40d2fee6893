/*
 * Runs the Tests tab of DashboardActivity under Robolectric against a MockWebServer whose base URL
 * sits in the ServerAddress.SETTING system property. The server answers each request from JSON
 * files the tests write into a TemporaryFolder for DataFolderDispatcher. Each test writes the
 * page's answers, calls Online.mark(), opens the tab through the launcher activity, then polls the
 * main looper with idleUntil until the rows it needs are laid out. Files must be written before
 * openTestsTab, because the page loads as the tab opens.
 */
package app.testseries4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.jallaRix.AttemptedTestActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import de.greenrobot.event.EventBus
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TestSeriesExploreFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    /**
     * This is lazy because folder.root only exists once the rule has created the folder. That
     * happens after the test object is built but before startStandIn runs.
     */
    private val dispatcher by lazy { DataFolderDispatcher(folder.root) }
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        // The dispatcher is set before start so the first request already reads from the folder. A
        // test may still swap it later, as the registration test does.
        server.dispatcher = dispatcher
        server.start()
        // The property is set before any activity is built, so the page's calls go to this
        // server's root URL.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // The property is cleared before shutdown so no later code reads the address of a server
        // that is gone.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Paths are relative to the folder root. Parent folders are created first so nested names such
     * as api/v1/test-series/me.json can be written, and writing the same path again replaces the
     * earlier answer.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /** The explore page's first calls: a student without a pass, one enrolled and one popular series. */
    private fun writeExplore() {
        // There are no passes, so the default page shows no pass card. The coupon test rewrites
        // this file with one pass.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[]}}""")
        // The student's pass details are a payment status: the stand-in refuses them unless told.
        write("api/v2/students/me/pass-details.json", """{"success":true,"data":{}}""")
        dispatcher.markPaid("api/v2/students/me/pass-details")
        // Writes one enrolled series, ts1, with 3 tests attempted, and one popular series, ts2.
        // The tests below expect taps to open them by these ids.
        write("api/v1/test-series/me.json", """{"data":{"testSeries":[{"id":"ts1","name":"SSC CGL Mock Series",
            "icon":"//img/ts1.png","colourHex":"#3F51B5","paidTestCount":20,"freeTestCount":2,"studentStats":{"testsAttempted":3}}]}}""")
        write("api/v1/test-series/popular.json", """{"data":{"popularTestSeries":[{"id":"ts2","name":"Bank PO Mock Series","paidTestCount":15,"freeTestCount":1}]}}""")
        write("api/v2_1/live-panel/get.json", """{"success":true,"data":{}}""")
        write("api/v1/test-series/latest.json", """{"data":{"latestTestSeries":[]}}""")
        write("api/v1/test-series/categories.json", """{"success":true,"data":[]}""")
        write("api/v2/students/me/referral-card.json", """{"success":true,"data":{}}""")
        write("api/v1/feedback-form/nps.json", """{"success":false,"data":{}}""")
        write("app/banners.json", """{"data":[]}""")
        // The path carries student-1, the id openTestsTab saves for the signed-in student, so the
        // two must stay the same.
        write("api/v2/students/student-1/notification/count.json", """{"success":true,"data":{"total":0,"unread":0}}""")
    }

    /**
     * Gives up silently after 20 seconds, so every caller asserts afterwards. Each round runs the
     * tasks queued on the main looper, then sleeps 20 ms so network and background threads can
     * deliver more.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A signed-in student opens the program from the launcher and taps the Tests tab. */
    private fun openTestsTab(): DashboardActivity {
        // init must come before the saves. The student's id, student-1, is the one the
        // notification count file is written under.
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(Student().apply { _id = "student-1"; name = "Asha" })
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher activity is looked up from the package manager by the MAIN/LAUNCHER intent
        // rather than named, then built and set up with that intent.
        val launcher = app.packageManager.resolveActivity(main, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), main).setup()
        // Setting up the launcher records the intent it starts. That intent, with whatever extras
        // it carries, builds the DashboardActivity used from here on.
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // One idle after the click runs the tab change. The page's network answers arrive later,
        // and the callers wait for them.
        activity.findViewById<View>(R.id.button_tests).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun page(activity: DashboardActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.flContent) as TestSeriesExploreFragment).requireView()

    private fun enrolledCard(list: RecyclerView): View? =
        list.getChildAt(2)?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)

    private fun openedSeries(activity: DashboardActivity): String {
        // nextStartedActivity removes the intent it returns, so each call sees only starts made
        // since the previous one. When none is recorded yet, it polls.
        var opened = shadowOf(activity).nextStartedActivity
        idleUntil { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(TestSeriesSectionsActivity::class.java.name, opened!!.component!!.className)
        // The series id travels in a TestSeriesSectionsBundle under
        // TestSeriesSectionsFragment.bundleKey.
        return opened!!.getParcelableExtra<TestSeriesSectionsBundle>(TestSeriesSectionsFragment.bundleKey)!!.testSeriesId
    }

    @Test
    fun theTestsTabShowsTheStudentsAndPopularSeriesAndATappedOneOpensIt() {
        // Without Online.mark() and the written files, the page shows its no-network state, which
        // the failed-load test relies on.
        Online.mark()
        writeExplore()
        val activity = openTestsTab()
        val list = page(activity).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { enrolledCard(list) != null }

        // Rows: the enrolled title, the (empty) peltedor row, the student's series, the quick links.
        val title = list.getChildAt(0)
        val viewAll = title.findViewById<TextView>(R.id.valueText)
        assertEquals("View all", viewAll.text.toString())
        // View all must sit to the right of the label and end inside the row's width, so it is
        // neither overlapped nor cut off.
        assertTrue(viewAll.left >= title.findViewById<View>(R.id.labelText).right && viewAll.right <= title.width)
        val card = enrolledCard(list)!!
        val name = card.findViewById<TextView>(R.id.title_text)
        assertEquals("SSC CGL Mock Series", name.text.toString())
        // The card's coloured band over its title, held off the edge, and a bar (not a spinner) for its progress.
        val band = card.findViewById<View>(R.id.card_background)
        val bar = card.findViewById<android.widget.ProgressBar>(R.id.progress_bar)
        assertTrue(band.height > 0 && name.top >= band.bottom && name.totalPaddingLeft > 0)
        assertTrue(!bar.isIndeterminate && bar.width > 0 && bar.height > 0)
        card.performClick()
        assertEquals("ts1", openedSeries(activity))

        // Popular series sit further down. After scrolling, the card is found by a view it
        // contains, since getChildAt indexes laid-out children rather than adapter positions.
        list.scrollToPosition(6)
        shadowOf(Looper.getMainLooper()).idle()
        val popular = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.test_series_name) != null }
        assertEquals("Bank PO Mock Series", popular.findViewById<TextView>(R.id.test_series_name).text.toString())
        popular.performClick()
        assertEquals("ts2", openedSeries(activity))
    }

    /** A series the server sends with an empty colour shows in the row, its band in the default series colour. */
    @Test
    fun anEnrolledSeriesWithAnEmptyColourShowsItsCard() {
        Online.mark()
        writeExplore()
        // Rewrites me.json after writeExplore with ts1 as before plus ts3, whose colourHex is an
        // empty string.
        write("api/v1/test-series/me.json", """{"data":{"testSeries":[{"id":"ts1","name":"SSC CGL Mock Series","icon":"//img/ts1.png",
            "colourHex":"#3F51B5","paidTestCount":20,"freeTestCount":2,"studentStats":{"testsAttempted":3}},{"id":"ts3",
            "name":"RRB NTPC Mock Series","icon":"//img/ts3.png","colourHex":"","paidTestCount":10,"freeTestCount":1,"studentStats":{"testsAttempted":0}}]}}""")
        val activity = openTestsTab()
        val list = page(activity).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { enrolledCard(list) != null }

        // The student swipes the row of series to its second card.
        val row = list.getChildAt(2).findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolling the nested row to position 1 puts the second card last among its laid-out
        // children.
        row.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        val card = row.getChildAt(row.childCount - 1)
        assertEquals("RRB NTPC Mock Series", card.findViewById<TextView>(R.id.title_text).text.toString())
        val band = card.findViewById<View>(R.id.card_background)
        assertTrue(band.height > 0 && card.left >= 0 && card.right <= row.width)
        // The band is a GradientDrawable whose first colour must equal the parsed default series
        // colour.
        assertEquals(Color.parseColor("#501FBAD6"), (band.background as GradientDrawable).colors!![0])
    }

    @Test
    fun aRunningLiveTestOffersStartAndOpensTheTest() {
        Online.mark()
        writeExplore()
        // curTime lies between the test's startTime and endTime, so the test is running and its
        // button should read the start label.
        write("api/v2_1/live-panel/get.json", """{"success":true,"curTime":"2026-01-01T10:30:00Z","data":{"tests":[{"id":"lt1",
            "title":"Live Mock 1","startTime":"2026-01-01T10:00:00Z","endTime":"2026-01-01T12:00:00Z","course":{"id":"c1"}}],"registeredTests":[]}}""")
        val activity = openTestsTab()
        val list = page(activity).findViewById<RecyclerView>(R.id.recycler_view)
        // The live row is found by its live_test_rv rather than by index, because where it lands
        // depends on what else loaded.
        fun card() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.live_test_rv) }
            .firstOrNull()?.getChildAt(0)
        // The scroll is repeated each round because rows that arrive later can change the list's
        // length after an earlier scroll.
        idleUntil { list.scrollToPosition(7); card() != null }
        val cta = card()!!.findViewById<TextView>(R.id.live_test_cta)
        assertEquals("Live Mock 1", card()!!.findViewById<TextView>(R.id.live_test_title).text.toString())
        assertEquals(app.getString(R.string.live_cta_start), cta.text.toString())
        assertTrue(cta.width > 0 && cta.height > 0)
        cta.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This is read after one idle, without polling, so the start must follow from the click on
        // the main thread.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TestQuestionsActivity::class.java.name, opened.component!!.className)
        assertEquals("lt1", opened.getStringExtra("test_id"))
    }

    @Test
    fun aTapOnTheAttemptedTileOpensTheAttemptedTests() {
        Online.mark()
        writeExplore()
        val activity = openTestsTab()
        val list = page(activity).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { enrolledCard(list) != null }
        list.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one quick-nav list is laid out. The next lookup likewise
        // needs exactly one tile titled Attempted.
        val tiles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.quick_nav_recycler_view) }.single()
        val tile = (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.quick_nav_title).text.toString() == "Attempted" }
        val title = tile.findViewById<View>(R.id.quick_nav_title)
        val container = tile.findViewById<View>(R.id.quick_nav_item_container)
        // The view listened on holds the tile: as wide as its column, with the icon above the title inside it.
        assertEquals(tile.width, container.width)
        assertTrue(title.top >= tile.findViewById<View>(R.id.quick_nav_icon).bottom && title.bottom <= container.height)

        // A finger on the word "Attempted".
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        val x = at[0] + title.width / 2f
        val y = at[1] + title.height / 2f
        val root = activity.window.decorView
        // A down at time 0 and an up at 10 ms on the same point make a short tap, not a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        var opened = shadowOf(activity).nextStartedActivity
        idleUntil { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(AttemptedTestActivity::class.java.name, opened!!.component!!.className)
    }

    @Test
    fun aFailedLoadShowsTheNoNetworkStateAndRetryLoadsThePage() {
        // There are no files and no Online.mark() here, so the first load fails and the no-network
        // container appears.
        val activity = openTestsTab()
        val noNetwork = page(activity).findViewById<View>(R.id.empty_state_no_network_container)
        idleUntil { noNetwork.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, noNetwork.visibility)

        // The answers and the online mark are in place before Retry, so the reload it triggers can
        // succeed.
        writeExplore()
        Online.mark()
        noNetwork.findViewById<View>(R.id.retry).performClick()
        val list = page(activity).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { enrolledCard(list) != null }
        assertEquals(View.GONE, noNetwork.visibility)
        assertEquals("SSC CGL Mock Series", enrolledCard(list)!!.findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test
    fun anAppliedCouponShowsItsPriceAndTheBuyCarriesItsCode() {
        Online.mark()
        writeExplore()
        // Writes one pass, p1, at 499 with an old cost of 999. The coupon answer below lowers it
        // to 399.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[{"_id":"p1","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365}]}}""")
        // The file name carries the code SAVE10, the same code typed into the dialog below.
        write("api/v2.1/students/coupon@coupon=SAVE10.json", """{"success":true,"data":{"products":[{"_id":"p1","cost":399,"oldCost":999}],"coupon":{}}}""")
        val activity = openTestsTab()
        val list = page(activity).findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are found by a view they hold, not by index. The result is null while no laid-out
        // row holds that id.
        fun row(id: Int) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(id) != null }
        idleUntil { row(R.id.coupon_tv) != null }
        assertEquals("Pass Pro", row(R.id.price_tv)!!.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("Have a coupon code?", row(R.id.coupon_tv)!!.findViewById<TextView>(R.id.coupon_tv).text.toString())

        // Apply opens a dialog, and ShadowDialog returns the most recently shown one.
        row(R.id.coupon_tv)!!.findViewById<View>(R.id.apply_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.redeem_coupon_code_et).setText("SAVE10")
        dialog.findViewById<View>(R.id.coupon_code_button).performClick()
        // Before the row exists, the chain gives null and toString() gives "null", so the wait
        // goes on until the code replaces the coupon prompt.
        idleUntil { row(R.id.coupon_tv)?.findViewById<TextView>(R.id.coupon_tv)?.text.toString() == "SAVE10" }

        val pass = row(R.id.price_tv)!!
        val coupon = row(R.id.coupon_tv)!!
        // The pass row now shows the coupon price, 399, in place of the 499 written for the pass.
        assertEquals("₹ 399", pass.findViewById<TextView>(R.id.price_tv).text.toString())
        assertEquals("SAVE10", coupon.findViewById<TextView>(R.id.coupon_tv).text.toString())
        assertTrue(coupon.top >= pass.bottom)
        assertEquals(app.getString(R.string.coupon_applied), ShadowToast.getTextOfLatestToast())

        // The listener is registered only around the click and unregistered in finally, so a
        // failing click cannot leave it on the default bus for later tests. The assert after
        // unregistering works only because the event arrives during the click, and single()
        // requires exactly one event.
        val buys = BuyListener()
        EventBus.getDefault().register(buys)
        try {
            pass.findViewById<View>(R.id.buy_tv).performClick()
        } finally {
            EventBus.getDefault().unregister(buys)
        }
        assertEquals("SAVE10", buys.seen.single().couponCode)
    }

    /** The student registers for a live test; the page reloads and fails before the registration answers, which still counts. */
    @Test
    fun aRegistrationAnsweredAfterAFailedReloadLeavesTheNoNetworkState() {
        Online.mark()
        writeExplore()
        // curTime is before startTime, so the test has not begun and its button should read the
        // register label.
        write("api/v2_1/live-panel/get.json", """{"success":true,"curTime":"2026-01-01T09:00:00Z","data":{"tests":[{"id":"lt1",
            "title":"Live Mock 1","startTime":"2026-01-01T10:00:00Z","endTime":"2026-01-01T12:00:00Z","course":{"id":"c1"}}],"registeredTests":[]}}""")
        write("api/v2_1/live-panel/register.json", """{"success":true}""")
        // sent opens when the registration request reaches the server. answer holds that request's
        // reply until the test releases it, for up to 20 seconds.
        val sent = CountDownLatch(1)
        val answer = CountDownLatch(1)
        // Wraps the file dispatcher so other requests pass straight through. The register request
        // blocks its server thread on answer before it gets its file's reply.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path.orEmpty().contains("live-panel/register")) { sent.countDown(); answer.await(20, TimeUnit.SECONDS) }
                return dispatcher.dispatch(request)
            }
        }
        val activity = openTestsTab()
        val list = page(activity).findViewById<RecyclerView>(R.id.recycler_view)
        fun card() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.live_test_rv) }
            .firstOrNull()?.getChildAt(0)
        idleUntil { list.scrollToPosition(7); card() != null }
        val cta = card()!!.findViewById<TextView>(R.id.live_test_cta)
        assertEquals(app.getString(R.string.live_cta_register), cta.text.toString())
        cta.performClick()
        // Waits until the registration is in flight before cutting the network.
        assertTrue(sent.await(20, TimeUnit.SECONDS))

        // The network drops and the page reloads (as on its return to the front), which fails.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Empty network capabilities on the active network make the connection look unusable to
        // any code that checks them, so the reload fails.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.flContent) as TestSeriesExploreFragment
        fragment.reload()
        val noNetwork = page(activity).findViewById<View>(R.id.empty_state_no_network_container)
        idleUntil { noNetwork.visibility == View.VISIBLE }

        // Releases the registration reply only after the reload has failed.
        answer.countDown()
        // ViewModelProvider on the fragment returns the instance already in the fragment's store,
        // so this is the registerResult the fragment itself updates.
        val registered = ViewModelProvider(fragment)[TestSeriesExploreViewModel::class.java].registerResult
        idleUntil { registered.value != null }
        // The registration's success does not clear the no-network state left by the failed
        // reload.
        assertEquals(View.VISIBLE, noNetwork.visibility)
        // The result is a Success whose data is the registered live test, lt1.
        assertEquals("lt1", ((registered.value as RequestResult.Success).data as LivePanelDataWrapper).id)
    }
}

/** Hears a pass card's Buy (the passes sheet's request). */
class BuyListener {
    val seen = mutableListOf<ShowTestPassesStartEvent>()
    /**
     * EventBus 2 from de.greenrobot finds subscriber methods by the name onEvent and the event's
     * type. This method therefore receives each ShowTestPassesStartEvent posted while the listener
     * is registered.
     */
    fun onEvent(event: ShowTestPassesStartEvent) { seen += event }
}
