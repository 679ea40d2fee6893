/*
 * Robolectric tests for TestSeriesSectionsActivity against a MockWebServer given the temporary
 * folder the tests write JSON answers into, so a test can change an answer between steps. They
 * cover the deep link's series id, the error state and its retry, and enrolling. They also cover
 * showing a section per tab and starting its test, recreation, the plan strip's pass offer and its
 * payment, and sending a logged-out student to onboarding. Helpers open the screen the way the app
 * does, poll the main looper until a condition holds, tap views with real touch events at their
 * centres, and find text views that are actually on screen.
 */
package testseries.sections

import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network2.SignUpRequest
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import pass.bottomsheet.TbPassBottomSheet
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class TestSeriesSectionsActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * A new MockWebServer per test instance, started in startStandIn and shut down in stopStandIn.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Points ServerAddress.SETTING at this test's server; it is cleared after each test along
        // with the shutdown.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Opens the screen through an ACTION_VIEW deep link whose path ends in the series id ts42,
     * which the first test checks reaches the fragment.
     */
    private fun open(): TestSeriesSectionsActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/test-series/ts42"))
        return Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for up to 20 seconds; idle() runs only tasks already due, so waits that need delayed
     * posts call idleFor inside the condition, as the pager loops do.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun aDeepLinkOpensTheSeriesOfItsSecondPathSegment() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        val activity = open()

        val fragment = activity.supportFragmentManager
            .findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment
        // The getParcelable overload taking only a key is deprecated on newer API levels; the
        // suppression keeps this read as is.
        @Suppress("DEPRECATION")
        val bundle = fragment.arguments?.getParcelable<TestSeriesSectionsBundle>(TestSeriesSectionsFragment.bundleKey)
        assertEquals("ts42", bundle?.testSeriesId)
    }

    @Test
    fun aSeriesThatFailsToLoadShowsTheErrorStateAndItsRetryLoadsIt() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        Online.mark()
        val page = (open().supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment).requireView()
        val error = page.findViewById<View>(R.id.empty_state_error_container)
        // The folder holds no series yet: the server answers 404.
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.progress_bar_container).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_state_no_network_container).visibility)
        val retry = error.findViewById<TextView>(R.id.retry)
        assertEquals("RETRY", retry.text.toString())

        // The series, pass and product answers are written before the Retry tap, so the reload it
        // triggers finds them.
        File(folder.root, "api/v1/test-series/ts42.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"data":{"details":{"id":"ts42","name":"SSC Mock Series","colourHex":"#1E90FF","sections":[{"id":"s1","name":"Full Tests","subsections":[{"id":"ss1","name":"All"}]}]},"studentStats":{}}}""")
        File(folder.root, "api/v2/products/tbpasses.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"data":{}}""")
        File(folder.root, "api/v2.1/products/ts42.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"data":{"product":{"cost":0,"oldCost":0}}}""")
        retry.performClick()
        val name = page.findViewById<TextView>(R.id.test_series_name_tv)
        // The series name appearing means the retry loaded the series; the error panel must then
        // be hidden.
        idleUntil { name.text.toString() == "SSC Mock Series" }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun anUnenrolledSeriesOffersEnrollWhichEnrolsTheStudent() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        Online.mark()
        // Series JSON with enrolled set to stats: written as "false" to show Enroll, then as
        // "true" before the tap so a reload after enrolling sees the student enrolled.
        val series = { stats: String -> """{"data":{"details":{"id":"ts42","name":"SSC Mock Series","colourHex":"#1E90FF","sections":[{"id":"s1","name":"Full Tests","subsections":[]}]},
            "studentStats":{"testsAttempted":0,"accessDetails":{"canAccess":true,"enrolled":$stats}}}}""" }
        write("api/v1/test-series/ts42.json", series("false"))
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{}}""")
        write("api/v2.1/products/ts42.json", """{"success":true,"data":{"product":{"cost":0,"oldCost":0}}}""")
        write("api/v2/test-series/ts42/enroll.json", """{"success":true,"message":"enrolled"}""")
        val page = (open().supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment).requireView()
        val enroll = page.findViewById<TextView>(R.id.enroll_btn)
        idleUntil { enroll.visibility == View.VISIBLE }
        assertEquals("Enroll", enroll.text.toString())
        // Enroll has a width and sits at or below the bottom of the series name.
        assertTrue(enroll.width > 0 && enroll.top >= page.findViewById<View>(R.id.test_series_name_tv).bottom)

        write("api/v1/test-series/ts42.json", series("true"))
        enroll.performClick()
        idleUntil { enroll.visibility == View.GONE }
        // Drains recorded requests, each takeRequest waiting up to one second and the sequence
        // ending at the first null, keeping the paths of POSTs.
        val posted = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.filter { it.method == "POST" }.map { it.path }.toList()
        // Exactly one enroll POST; startsWith lets a query string follow the path.
        assertEquals(posted.toString(), 1, posted.count { it!!.startsWith("/api/v2/test-series/ts42/enroll") })
    }

    /** A finger's tap at the view's centre, through its window. */
    private fun touch(view: View) {
        // Centre of the view in window coordinates: its window position plus half its width and
        // height.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = (at[0] + view.width / 2f) to (at[1] + view.height / 2f)
        val time = android.os.SystemClock.uptimeMillis()
        // Down and up share one uptime as down time and event time, and go to the root view so hit
        // testing picks the target as a finger would.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown text views on the screen (inside the window, with a size) holding [text]. */
    private fun shown(view: View, text: String): List<TextView> {
        // A TextView counts only if its text matches exactly, isShown is true, and
        // getGlobalVisibleRect finds a non-empty visible box; a pager page lying outside the
        // window therefore gives no match.
        val box = android.graphics.Rect()
        return when {
            view is TextView -> if (view.text.toString() == text && view.isShown && view.getGlobalVisibleRect(box) && box.width() > 0 && box.height() > 0) listOf(view) else emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), text) }
            else -> emptyList()
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aSeriesOfTwoSectionsShowsEachByItsTabAndTheSecondsTestOpens() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        writeTwoSections()
        // Opened as the Tests tab's series row opens it (launchForTestSeries).
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        TestSeriesSectionsActivity.launchForTestSeries(caller, "ts42")
        // visible() attaches the activity's window, which the touches and the window positions
        // below rely on.
        val series = Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
        val screen = series.window.decorView

        // At start: the first section's subsection and tests, under a tab per section.
        idleUntil { shown(screen, "Tier 1 Mock 2").isNotEmpty() }
        assertTrue(shown(screen, "Tier 1 Full Mocks").isNotEmpty())
        // GA Mock 1 belongs to the second section and must not be on screen before its tab is
        // touched.
        assertTrue(shown(screen, "GA Mock 1").isEmpty())
        // single() also requires the tab label to appear exactly once; its parent is the tab that
        // gets touched.
        val tab = shown(screen, "Sectional Tests").single().parent as View
        assertTrue(shown(screen, "Full Tests").isNotEmpty())

        // The second section's tab touched: its subsection and tests show, from its own request.
        touch(tab)
        // The pager scrolls as it is drawn, with the clock running.
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            screen.draw(frame)
            shown(screen, "GA Mock 2").isNotEmpty() && shown(screen, "Tier 1 Mock 1").isEmpty()
        }
        assertTrue(shown(screen, "General Awareness").isNotEmpty())
        val list = shown(screen, "GA Mock 1").single()
        // Under the tab row, not over it.
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // The second section's list starts below the bottom of the tab row.
        assertTrue(y(list) >= y(tab) + tab.height)
        val asked = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.mapNotNull { it.path }.toList()
        // The second tab's rows must come from a request carrying sectionId=sec2.
        assertTrue(asked.toString(), asked.any { it.startsWith("/api/v1/test-series/ts42/tests/details") && "sectionId=sec2" in it })

        // Its test's Start opens that test.
        val row = generateSequence(list as View) { it.parent as? View }.first { it.parent is RecyclerView }
        val start = row.findViewById<View>(R.id.start_test_btn)
        assertTrue(start.isShown && start.width > 0)
        touch(start)
        var opened: Intent? = null
        // The start may be recorded on the activity or on the application, so both are checked;
        // opened keeps the first intent found, since each nextStartedActivity call removes the one
        // it returns.
        idleUntil { opened = opened ?: shadowOf(series).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; opened != null }
        // t3 is the id of GA Mock 1, so the extras must name the touched row's test.
        assertTrue(opened.toString() + opened?.extras, opened?.extras.toString().contains("t3"))
        series.finish()
    }

    /** A series of two sections ("Full Tests", "Sectional Tests"), two tests in each, and the passes on offer. */
    private fun writeTwoSections(enrolled: Boolean = true, passes: String = "") {
        // Two sections, sec1 and sec2, each with one subsection; enrolled fills the student's
        // enrolled flag.
        write("api/v1/test-series/ts42.json", """{"data":{"details":{"id":"ts42","name":"SSC Mock Series","colourHex":"#1E90FF","sections":[
            {"id":"sec1","name":"Full Tests","subsections":[{"id":"ss1","name":"Tier 1 Full Mocks"}]},
            {"id":"sec2","name":"Sectional Tests","subsections":[{"id":"ss2","name":"General Awareness"}]}]},
            "studentStats":{"testsAttempted":0,"accessDetails":{"canAccess":true,"enrolled":$enrolled}}}}""")
        // passes is placed inside the tbPasses array; the default empty string gives an empty
        // list.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[$passes]}}""")
        write("api/v2.1/products/ts42.json", """{"success":true,"data":{"product":{"cost":0,"oldCost":0}}}""")
        // Builds one free test row; tests wraps rows in the list answer.
        val test = { id: String, title: String -> """{"id":"$id","title":"$title","isFree":true,"questionCount":3,"duration":10,"availFrom":"2026-01-01T00:00:00Z"}""" }
        val tests = { rows: String -> """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"","data":{"tests":[$rows]}}""" }
        // Each section's tests sit in their own file named with its sectionId, giving t1 and t2 to
        // sec1 and t3 and t4 to sec2, so the titles tell the tabs apart.
        write("api/v1/test-series/ts42/tests/details@sectionId=sec1.json", tests(test("t1", "Tier 1 Mock 1") + "," + test("t2", "Tier 1 Mock 2")))
        write("api/v1/test-series/ts42/tests/details@sectionId=sec2.json", tests(test("t3", "GA Mock 1") + "," + test("t4", "GA Mock 2")))
        // An empty submissions list: no test has been attempted.
        write("api/v1/test-series/ts42/tests/submissions.json", tests(""))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aRecreatedSeriesShowsTheSectionItShowedAndNoOtherPageOverIt() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        writeTwoSections()
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        TestSeriesSectionsActivity.launchForTestSeries(caller, "ts42")
        // A var, since recreate() returns the controller that the rest of the test must use.
        var series = Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible()
        idleUntil { shown(series.get().window.decorView, "Tier 1 Mock 2").isNotEmpty() }
        val before = series.get().window.decorView
        touch(shown(before, "Sectional Tests").single().parent as View)
        // The pager scrolls as it is drawn, with the clock running.
        val frame = Canvas(Bitmap.createBitmap(before.width, before.height, Bitmap.Config.ARGB_8888))
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            before.draw(frame)
            // The pager must have settled on the second section before recreating, or the check
            // after recreation would prove nothing.
            shown(before, "GA Mock 2").isNotEmpty() && shown(before, "Tier 1 Mock 1").isEmpty()
        }

        // Recreated (as on a rotation): the second section again, with no first section's page drawn over it.
        series = series.recreate()
        val screen = series.get().window.decorView
        idleUntil { shown(screen, "GA Mock 2").isNotEmpty() }
        assertTrue(shown(screen, "General Awareness").isNotEmpty())
        assertTrue(shown(screen, "Tier 1 Full Mocks").isEmpty() && shown(screen, "Tier 1 Mock 1").isEmpty())
        // Exactly one "Sectional Tests" label on screen: no second tab row or page is drawn over
        // the recreated one.
        assertEquals(1, shown(screen, "Sectional Tests").size)
        series.pause().stop().destroy()
    }

    /**
     * Pass Pro is recommended, with 365 days (31536000000 ms); Pass Basic has 30 days (2592000000
     * ms) and id p2, which the payment test expects.
     */
    private val twoPasses = """{"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365,"validity":31536000000,"isRecommended":true},
        {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"oldCost":299,"durationInDays":30,"validity":2592000000}"""

    /**
     * Returns the controller, not the activity, so a test can recreate the screen and destroy it
     * at the end.
     */
    private fun openSeries(): ActivityController<TestSeriesSectionsActivity> {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        // Opened as the Tests tab's series row opens it (launchForTestSeries).
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        TestSeriesSectionsActivity.launchForTestSeries(caller, "ts42")
        return Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible()
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun anUnpaidStudentsPlanStripOffersTheTestPassWhoseSheetsBuyStartsItsPayment() {
        // Not enrolled, with two passes on offer, so the strip shows both Enroll and "Buy test
        // pass".
        writeTwoSections(enrolled = false, passes = twoPasses)
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""")
        val series = openSeries().get()
        val screen = series.window.decorView
        idleUntil { shown(screen, "Buy test pass").isNotEmpty() && shown(screen, "Enroll").isNotEmpty() }
        val tap = shown(screen, "Buy test pass").single()
        // Beside the plan ("Free"), under Enroll and above the tab row.
        val (plan, enroll, tabs) = listOf(shown(screen, "Free").single(), shown(screen, "Enroll").single(), series.findViewById<View>(R.id.test_series_sections_tabs))
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) } }
        // The tap lies right of the plan text, below Enroll and fully above the tab row, all in
        // window coordinates.
        assertTrue(at(tap)[0] >= at(plan)[0] + plan.width && at(tap)[1] >= at(enroll)[1] + enroll.height && at(tap)[1] + tap.height <= at(tabs)[1])

        // Touched, it opens the Buy Test Pass sheet listing the passes on offer.
        touch(tap)
        val fragment = series.supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment
        // The sheet is shown through the sections fragment's childFragmentManager, so it is looked
        // up there by its tag.
        val sheet = fragment.childFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue) as TbPassBottomSheet
        // A lambda, so the dialog's decor view is read fresh each time it is used.
        val sheetView = { sheet.requireDialog().window!!.decorView }
        idleUntil { shown(sheetView(), "Pass Pro").isNotEmpty() && shown(sheetView(), "Pass Basic").isNotEmpty() }
        assertTrue(shown(sheetView(), "Valid for 365 Days").isNotEmpty() && shown(sheetView(), "Valid for 30 Days").isNotEmpty())
        // Pass Basic's card touched: Buy names it, and starts its payment, as the sheet's other pages do.
        touch(generateSequence(shown(sheetView(), "Pass Basic").single() as View) { it.parent as? View }.first { it.parent is RecyclerView })
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Buy must name Pass Basic and no longer the recommended Pass Pro it names at first.
            shown(sheetView(), "Buy Pass Basic Pass").isNotEmpty() && shown(sheetView(), "Buy Pass Pro Pass").isEmpty()
        }
        touch(shown(sheetView(), "Buy Pass Basic Pass").single())
        var paid: okhttp3.mockwebserver.RecordedRequest? = null
        // A zero timeout makes takeRequest return at once, so each round drains only requests
        // already recorded; paid keeps the first payment-log request found.
        idleUntil { paid = paid ?: generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.firstOrNull { it.path!!.startsWith("/api/v2/payment/log") }; paid != null }
        // The payment request's products parameter is p2, the pass picked in the sheet.
        assertEquals("p2", paid!!.requestUrl!!.queryParameter("products"))
        series.finish()
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun thePlanStripOffersThePassOnlyWhileOneIsOnOfferAndTheStudentHoldsNone() {
        writeTwoSections()
        var series = openSeries()
        // A lambda that looks up the fragment each time, since every recreate replaces it.
        val strip = { (series.get().supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment).binding.includedContainer }
        val tap = { strip().root.findViewById<View>(R.id.buy_pass_btn) }
        // No pass on offer: the plan only.
        idleUntil { shown(series.get().window.decorView, "SSC Mock Series").isNotEmpty() }
        assertEquals("Free", strip().textView.text.toString())
        // No pass on offer, so the plan reads Free and the buy tap stays gone.
        assertEquals(View.GONE, tap().visibility)

        // Passes on offer to a student holding none: the tap.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[$twoPasses]}}""")
        series = series.recreate()
        idleUntil { tap().isShown }

        // Signed in as a student whose bought pass ended yesterday: the plan reads Free, and the tap.
        signInWithAPassUntil(Instant.now().minus(1, ChronoUnit.DAYS))
        series = series.recreate()
        idleUntil { tap().isShown }
        assertEquals("Free", strip().textView.text.toString())

        // A student whose bought pass runs for months yet: the plan reads Pass, and no tap.
        signInWithAPassUntil(Instant.now().plus(200, ChronoUnit.DAYS))
        series = series.recreate()
        idleUntil { strip().textView.text.toString() == "Pass" }
        assertTrue(strip().textView.isShown && strip().textView.width > 0)
        // The clock is advanced a second so any delayed change to the tap has run before checking
        // that it stays gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(View.GONE, tap().visibility)
        series.pause().stop().destroy()
    }

    /** Signs in as the sign-in screen does, the stand-in answering the student's pass (bought: markPaid) as running until [until]. */
    private fun signInWithAPassUntil(until: Instant) {
        write("api/v2/signon/login.json", """{"success":true,"data":{"token":"token","tokenExpiry":3600}}""")
        // The expiry is truncated to seconds so the JSON value and the string the wait compares
        // with match exactly.
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"student-1","globalPassExpiry":{"_id":"g1","expiry":"${until.truncatedTo(ChronoUnit.SECONDS)}"}}}""")
        (server.dispatcher as DataFolderDispatcher).markPaid("api/v2/students/me")
        val login = Robolectric.buildActivity(LoginActivityV2::class.java).setup()
        SignUpRequest(login.get()).loginWithSocialToken("LoginActivityV2", "gplus", "token", "", null)
        // Waits until the saved pass expiry equals that same truncated instant, showing the
        // sign-in finished and stored the pass.
        idleUntil { AppPrefs.getTbPassMeta()?.expiry == until.truncatedTo(ChronoUnit.SECONDS).toString() }
        login.pause().stop().destroy()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun aLoggedOutStudentIsSentToTheStartScreen() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // No token is saved here, unlike the other tests.
        val activity = open()

        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // No sections fragment is added for a logged-out student.
        assertNull(activity.supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag))
    }
}
