/*
 * Drives the signed-in dashboard through Robolectric. Every test starts the app from its launcher
 * entry and follows the started intent to DashboardActivity. It then clicks tabs, drawer rows or
 * links and checks which fragment fills the content frame, which tab is selected and what the
 * toolbar reads. Tests that need server data write JSON answer files under a temporary folder and
 * serve them from a local MockWebServer, whose address goes into a JVM system property that is
 * cleared afterwards. Results arrive off the main thread, so the helpers idle the main looper in a
 * loop until a condition holds or twenty seconds pass. The controller of the last dashboard
 * started is kept in a field so later steps can reach it.
 */
package com.dornerio.tbapp.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchFragment
import app.coursestab.CoursesTabFragment
import app.doubt.answer.DoubtsFragment
import app.garrirex.SuperPurchasedFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import app.testseries4.TestSeriesExploreFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import com.dornerio.tbapp.network.ServerAddress
import doubtmodule.DoubtValtaRa
import okhttp3.mockwebserver.MockWebServer
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import referral.ReferralsFragment
import com.dornerio.tbapp.search.SearchActivity
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    /**
     * The rule gives each test a fresh folder, removed after the test, to hold the JSON files the
     * DataFolderDispatcher is pointed at.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * This is Robolectric's application for the running test. Its shadow records the activity
     * intents the app starts, and the helpers below read them from there.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A signed-in user (the sign-in stores the server's token) opens the program from the launcher. */
    private fun startSignedIn(): DashboardActivity {
        AppPrefs.init(app)
        // The drawer test later expects requests to carry "Bearer token", built from the token
        // value saved here.
        AppPrefs.saveServerToken("token", 3600)
        // The launcher activity is looked up through the package manager, as a home screen would
        // find it, so the test never names that class. The !! fails the test at once if nothing in
        // this package answers MAIN with the LAUNCHER category.
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(main, 0)!!.activityInfo.name
        // Class.forName loads the resolved name, and asSubclass checks that it is an Activity
        // before Robolectric builds it. setup runs it through create, start and resume, and the
        // launcher activity is expected to start the dashboard.
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), main).setup()
        return startedDashboard()
    }

    private fun startedDashboard(): DashboardActivity {
        // nextStartedActivity removes the intent from the application's queue, so each started
        // intent is read only once. If nothing was started it is null, and the next line then
        // throws.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // The dashboard is built from the intent that was actually started, so its extras, such as
        // a tab link, reach it as they would on a device. Its controller is stored in the field.
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup()
        return dashboard.get()
    }

    /** The dashboard last started, which a rebuild keeps. */
    private lateinit var dashboard: ActivityController<DashboardActivity>

    /**
     * This polls without waiting on any signal. Each round runs all tasks queued on the paused
     * main looper, then sleeps 20 ms so background threads can post more. It gives up silently
     * after 20,000 ms, about a thousand rounds at most, and leaves the next assertion to report
     * the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Shorthand for looking up the dashboard's views, used mostly for the bottom tab buttons.
     */
    private fun DashboardActivity.tab(id: Int): View = findViewById(id)

    /**
     * No server address is set in this test. The courses page is waited on until its no-network
     * empty state shows. Then its inner tab row must be hidden and the activity's bottom tab bar
     * shown, with the courses button selected.
     */
    @Test
    fun theDashboardOpensOnTheCoursesPageWithItsTabRow() {
        val activity = startSignedIn()

        val page = activity.supportFragmentManager.findFragmentById(R.id.flContent) as CoursesTabFragment
        val noNetwork = page.requireView().findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        idleUntil { noNetwork.visibility == View.VISIBLE }

        assertTrue(page.isResumed)
        assertEquals(View.VISIBLE, noNetwork.visibility)
        // tab_layout is looked up in the fragment's view and bottom_tabs in the activity's, which
        // keeps the page's row apart from the activity's tab bar.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.tab_layout).visibility)
        assertTrue(activity.findViewById<View>(R.id.bottom_tabs).isShown)
        assertTrue(activity.tab(R.id.button_courses).isSelected)
        // The pages that files name have their buttons; home, skill and live class have none, and
        // the exam page waits for a selected exam.
        val shown = listOf(R.id.button_tests, R.id.select_courses_rl, R.id.button_study, R.id.button_courses,
            R.id.button_doubts, R.id.button_pass, R.id.button_super)
        val hidden = listOf(R.id.button_home, R.id.button_skill, R.id.button_live_class, R.id.button_exam)
        shown.forEach { assertEquals(View.VISIBLE, activity.tab(it).visibility) }
        hidden.forEach { assertEquals(View.GONE, activity.tab(it).visibility) }
        // On the courses page the toolbar title is compared with the resource module's
        // study_tab_title string.
        assertEquals(activity.getString(com.dornerio.tbapp.resource_module.R.string.study_tab_title),
            activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
    }

    /**
     * A tab click replaces the framed fragment. One idle of the main looper is enough here,
     * because the fragment transaction and the selection change are queued on it with no network
     * wait.
     */
    @Test
    fun aTabPutsItsPageInTheFrame() {
        val activity = startSignedIn()

        activity.tab(R.id.button_tests).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.flContent)
        assertTrue(page is TestSeriesExploreFragment && page.isResumed)
        assertTrue(activity.tab(R.id.button_tests).isSelected)
        // Selection moves with the page: the tests button is selected and the courses button no
        // longer is.
        assertTrue(!activity.tab(R.id.button_courses).isSelected)
        assertEquals(activity.getString(R.string.test_series), activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
    }

    /**
     * The selected goal id "goalBought" matches the one goal in the saved student's goalSubsData,
     * whose title is "SSC CGL". The super tab's toolbar must therefore read "SSC CGL ▾": the
     * title, a space and a down-pointing mark.
     */
    @Test
    fun thePurchasedSelectedGoalsPageNamesTheGoalInTheToolbar() {
        // The student and the selected goal are saved before startSignedIn, so they are already in
        // prefs when the dashboard starts.
        AppPrefs.init(app)
        // The student's goalSubs hold the goal they bought; it is their selected goal.
        AppPrefs.saveStudent(Student().apply {
            _id = "s1"
            goalSubsData = arrayListOf(GoalSubData("goalBought", listOf(GoalSubData.Title("SSC CGL"))))
        })
        AppPrefs.setSelectedGoalId("goalBought")
        val activity = startSignedIn()

        activity.tab(R.id.button_super).performClick()
        // The page's loading shimmer animates for ever, so the main looper is not idled: the tab's
        // page is put in place and started at once.
        activity.supportFragmentManager.executePendingTransactions()

        val page = activity.supportFragmentManager.findFragmentById(R.id.flContent)
        assertTrue(page is SuperPurchasedFragment && page.isResumed)
        assertEquals("SSC CGL ▾", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
    }

    /**
     * A doubt request sent from outside the dashboard must end in a new dashboard whose frame
     * holds a resumed DoubtsFragment and whose doubts tab is selected.
     */
    @Test
    fun aDoubtRequestOpensTheDashboardOnTheGlobalDoubtsPage() {
        val home = startSignedIn()

        // A doubt screen's request (its activity and bundle) goes through the program's router (its
        // doubt collector), which starts the dashboard with the doubt tab's link under
        // handle_bottom_navigation.
        idleUntil { DoubtValtaRa.getChannel().trySend(Pair(home, DoubtsBundle())).isSuccess }
        // The router starts the dashboard asynchronously. This wait only peeks, so the intent
        // stays queued for startedDashboard.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val activity = startedDashboard()
        // This idle lets the fragment chosen from the intent's link be committed and resumed
        // before it is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.flContent)
        assertTrue(page is DoubtsFragment && page.isResumed)
        assertTrue(activity.tab(R.id.button_doubts).isSelected)
        assertEquals(activity.getString(R.string.doubts_title), activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
    }

    /**
     * The drawer rows come from the hamburger-menu answer: one row with a link and one of type
     * theme. The test checks the request the app sent, the rows it drew, that the link row opens
     * its page in the frame, and that the theme switch toggles night mode both ways with readable
     * text.
     */
    @Test
    fun theDrawerShowsTheMenuRowsAndARowOpensItsPage() {
        File(folder.root, "api/v1/hamburger-menu.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"items":[
              {"title":"Refer and earn","subTitle":"Invite your friends","deeplink":"app://home/referral"},
              {"title":"Dark theme","type":"theme"}]}}"""
        )
        // The dispatcher is pointed at the folder root that holds the menu file just written. The
        // server is started before its URL is read.
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        // The property holds the server's base URL and is set before the app starts, so the app's
        // requests reach this server. System properties outlive a test in the same JVM, which is
        // why finally clears it.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        AppPrefs.init(app)
        // The student's tblang "hi" is what the menu request must carry as its language query
        // parameter.
        AppPrefs.saveStudent(Student().apply { _id = "s1"; tblang = "hi" })
        try {
            val activity = startSignedIn()
            val rows = activity.findViewById<LinearLayout>(R.id.drawer_items)
            // Two rows are expected, one per item in the file.
            idleUntil { rows.childCount == 2 }
            // The program's own requests carry the student's token and chosen language.
            val menu = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.contains("hamburger-menu") }
            assertEquals("Bearer token", menu.getHeader("Authorization"))
            assertEquals("hi", menu.requestUrl!!.queryParameter("language"))

            assertEquals("Refer and earn", rows.getChildAt(0).findViewById<TextView>(R.id.nav_item_title).text.toString())
            assertEquals("Invite your friends", rows.getChildAt(0).findViewById<TextView>(R.id.nav_item_subtitle).text.toString())
            // The theme row is the switch row.
            assertTrue(rows.getChildAt(1).findViewById<View>(R.id.nav_item_switch) is android.widget.Switch)

            rows.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val page = activity.supportFragmentManager.findFragmentById(R.id.flContent)
            assertTrue(page is ReferralsFragment && page.isResumed)
            assertEquals(activity.getString(R.string.referral_title), activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())

            // The theme switch makes the pages dark (the night mode recreates the dashboard) and readable, and back.
            fun page(dashboard: DashboardActivity) = android.util.TypedValue().also { dashboard.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
            fun reads(dashboard: DashboardActivity) = listOf(R.id.toolbar_title_tv, R.id.nav_item_title).all {
                androidx.core.graphics.ColorUtils.calculateContrast(dashboard.findViewById<TextView>(it).currentTextColor, page(dashboard)) >= 4.5 }
            // shown always refers to the newest dashboard, so each round takes its switch from the
            // drawer built under the current mode.
            var shown = activity
            // The loop runs dark first, then light. The first round turns night mode on, and the
            // second turns it off again from the dashboard built in night mode.
            for (dark in listOf(true, false)) {
                val switch = shown.findViewById<LinearLayout>(R.id.drawer_items).getChildAt(1).findViewById<android.widget.CompoundButton>(R.id.nav_item_switch)
                // Activities of earlier tests, still held by their EventBus subscriptions, would be recreated with
                // this one (a looper they no longer run on): the dashboard is started again instead, as its recreate does.
                (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
                // The switch is clicked only when its state differs from the wanted one.
                if (switch.isChecked != dark) switch.performClick()
                // The switch must have set AppCompatDelegate's process-wide default night mode:
                // YES for dark and NO for light.
                assertEquals(if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
                // A fresh launch under the new mode. startSignedIn replaces the dashboard field
                // and consumes the next started intent.
                val again = startSignedIn()
                idleUntil { again.findViewById<LinearLayout>(R.id.drawer_items).childCount == 2 }
                // A luminance below 0.2 counts as a dark background. Dark rounds need it below,
                // light rounds need it at 0.2 or above.
                assertEquals(dark, androidx.core.graphics.ColorUtils.calculateLuminance(page(again)) < 0.2)
                assertTrue(reads(again))
                shown = again
            }
        } finally {
            // The property is cleared even when an assertion fails, so later tests in the JVM do
            // not aim at a server that has been shut down.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /** The next activity started (waiting for the program's collectors to start it). */
    private fun nextStarted(): Intent {
        // The peek waits without consuming anything, then nextStartedActivity removes the intent,
        // whichever activity it names.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Shared setup for the tests below. Each map entry is a path relative to the temporary folder
     * plus the JSON written there, with parent directories made first. The server is started and
     * its address published before job runs, and both are undone in finally whatever job does. job
     * receives the server so a test can inspect its requests or its dispatcher.
     */
    private fun withServer(files: Map<String, String>, job: (MockWebServer) -> Unit) {
        files.forEach { (path, json) -> File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json) }
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        try {
            job(server)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /**
     * The toolbar search must be hidden on the courses, study, doubts and pass pages and shown on
     * the tests page. Clicking it opens SearchActivity, whose box must list the suggestions served
     * for the typed term.
     */
    @Test
    fun theToolbarSearchShowsOnlyOnPagesThatOpenOneAndTheTestsSearchFinds() = withServer(mapOf(
        "api/v1/search/suggestion@term=upsc.json" to """{"data":{"suggestions":[{"query":"upsc cse"},{"query":"upsc ies"}]}}"""
    )) {
        val activity = startSignedIn()
        val search = activity.findViewById<View>(R.id.search_tv)
        assertEquals(View.GONE, search.visibility)
        // Each tab is clicked and idled in turn, and the same search view is rechecked after every
        // switch.
        listOf(R.id.button_study, R.id.button_doubts, R.id.button_pass).forEach {
            activity.tab(it).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, search.visibility)
        }
        activity.tab(R.id.button_tests).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, search.visibility)

        search.performClick()
        val opened = nextStarted()
        assertEquals(SearchActivity::class.java.name, opened.component!!.className)
        // SearchActivity is built from the intent the click started, and its page is read from
        // R.id.container.
        val searchActivity = Robolectric.buildActivity(SearchActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = searchActivity.supportFragmentManager.findFragmentById(R.id.container) as SearchFragment
        val box = page.requireView().findViewById<SearchView>(R.id.search_view)
        // The box's hint must be the search_tests_and_test_series string.
        assertEquals(app.getString(com.dornerio.tbapp.resource_module.R.string.search_tests_and_test_series), box.queryHint.toString())

        // The page listens to the box from a background thread once it has started.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // A term that no other test saves: the app's database outlives a test in this JVM.
        box.setQuery("upsc", false)
        val terms = page.requireView().findViewById<RecyclerView>(R.id.search_term_list)
        // The list is re-read on every call, because the RecyclerView's rows change as answers
        // arrive. Only rows currently laid out are seen.
        val texts = { (0 until terms.childCount).flatMap { row -> texts(terms.getChildAt(row)) } }
        // The test waits for the first suggestion only, since both come from the one answer file,
        // then checks for both.
        idleUntil { texts().contains("upsc cse") }
        assertTrue(texts().containsAll(listOf("upsc cse", "upsc ies")))
    }

    /**
     * This collects the text of every TextView under a view, the view itself included, depth first
     * in child order. Subclasses such as EditText and Button count too. Other leaves add nothing,
     * and visibility is not checked.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theBlogRowGoesThroughTheRouterToTheBlogAndALinkToAPageOpensIt() = withServer(mapOf(
        "api/v1/hamburger-menu.json" to """{"success":true,"data":{"items":[{"title":"Blog","deeplink":"app://home/blog"}]}}"""
    )) {
        val activity = startSignedIn()
        val rows = activity.findViewById<LinearLayout>(R.id.drawer_items)
        idleUntil { rows.childCount == 1 }
        rows.getChildAt(0).performClick()

        // The row is clicked inside the dashboard, and its start is read from that activity's
        // shadow.
        val routed = shadowOf(activity).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, routed.component!!.className)
        Robolectric.buildActivity(RouterActivity::class.java, routed).setup()
        // The router's start of the dashboard is awaited and consumed by nextStarted.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, nextStarted()).setup().get()
        assertEquals(BlogActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)

        // A link that names a dashboard page is the dashboard's start link.
        val link = Intent(app, RouterActivity::class.java).putExtra("branch", "app://home/doubt")
        Robolectric.buildActivity(RouterActivity::class.java, link).setup()
        val doubts = Robolectric.buildActivity(DashboardActivity::class.java, nextStarted()).setup().get()
        assertTrue(doubts.supportFragmentManager.findFragmentById(R.id.flContent) is DoubtsFragment)
    }

    /**
     * The Pass tab must load with a Buy button and no days-left line. Clicking Buy starts
     * AllPaymentsActivity. After the pass-details answer is marked paid and the payment finishes,
     * its result is handed back, and the subtitle of the same dashboard must then show the days
     * left.
     */
    @Test
    fun aPassPaidForFromThePassTabShowsItsDaysLeftWithoutReopeningIt() = withServer(mapOf(
        "api/v2/passes/page.json" to """{"success":true,"data":{}}""",
        "api/v2/passes/exams-covered.json" to """{"success":true,"data":{"superGroup":[]}}""",
        "api/v2/products/tbpasses.json" to """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"durationInDays":365,"isRecommended":true,"isJuspayTrans":true},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"durationInDays":30,"isJuspayTrans":true}]}}""",
        "api/v2/students/me/pass-details.json" to """{"success":true,"data":{"hasActiveGlobalPass":true,"passExpiry":"${java.time.Instant.now().plus(java.time.Duration.ofDays(30))}"}}""",
        "api/v2/students/me.json" to """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""",
        "api/v1/students/juspay-auth.json" to """{"success":true,"data":{"sid":"student-1","customer_id":"cust1"}}"""
    )) { server ->
        val activity = startSignedIn()
        activity.tab(R.id.button_pass).performClick()
        val buy = { activity.findViewById<TextView>(R.id.buyPassBtn) }
        // buy is a lambda, so the view is looked up again each round. It may be null before the
        // pass page is inflated, hence the safe call. The text check waits for the button's final
        // label.
        idleUntil { buy()?.isShown == true && buy().text.startsWith("Buy") }
        val daysLeft = activity.findViewById<TextView>(R.id.toolbar_sub_title)
        assertTrue(daysLeft.visibility != View.VISIBLE)
        // idleFor advances the paused main looper's clock by one second and runs tasks posted with
        // delays up to then, before the click.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        buy().performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        val payment = Robolectric.buildActivity(AllPaymentsActivity::class.java, started).setup()
        // The test's own call marks the pass paid; the payment page finishes paid and hands its result back.
        (server.dispatcher as DataFolderDispatcher).markPaid("api/v2/students/me/pass-details")
        payment.get().finishWithSuccess("GlobalPass")
        // receiveResult delivers the payment's resultCode and resultIntent to the dashboard as the
        // result for the intent it started, as the system would on return.
        shadowOf(activity).receiveResult(started, shadowOf(payment.get()).resultCode, shadowOf(payment.get()).resultIntent)
        idleUntil { daysLeft.visibility == View.VISIBLE }
        // The expiry is 30 days after the moment the answer file was built. Depending on rounding
        // and elapsed time the page may count 29 or 30 whole days, so both are accepted. The text
        // itself serves as the failure message.
        assertTrue(daysLeft.text.toString(), daysLeft.text.matches(Regex("(29|30) days left")) && daysLeft.isShown)
        // Once the checks are done, the payment activity is taken down through the rest of its
        // lifecycle.
        payment.pause().stop().destroy()
    }

    /** The Pass tab's data: two passes to buy, and the student's pass ending at [expiry]. */
    private fun passTab(expiry: java.time.Instant) = mapOf(
        "api/v2/passes/page.json" to """{"success":true,"data":{}}""",
        "api/v2/passes/exams-covered.json" to """{"success":true,"data":{"superGroup":[]}}""",
        "api/v2/products/tbpasses.json" to """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"durationInDays":365},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"durationInDays":30}]}}""",
        "api/v2/students/me/pass-details.json" to """{"success":true,"data":{"hasActiveGlobalPass":${expiry.isAfter(java.time.Instant.now())},"passExpiry":"$expiry"}}"""
    )

    /**
     * The expiry is three days before now, so passTab writes hasActiveGlobalPass as false. The
     * subtitle must read that the pass has expired and sit inside the window, wholly below the
     * title.
     */
    @Test
    fun aPassThatHasExpiredReadsSoUnderThePassTabsTitle() = withServer(passTab(java.time.Instant.now().minus(java.time.Duration.ofDays(3)))) { server ->
        // The test's own call lets the folder answer the student's pass, which ran out three days ago.
        (server.dispatcher as DataFolderDispatcher).markPaid("api/v2/students/me/pass-details")
        val activity = startSignedIn()
        activity.tab(R.id.button_pass).performClick()
        val subTitle = activity.findViewById<TextView>(R.id.toolbar_sub_title)
        idleUntil { subTitle.isShown }
        assertEquals("Your pass has expired", subTitle.text.toString())
        val title = activity.findViewById<TextView>(R.id.toolbar_title_tv)
        // Layout checks: the subtitle has a width, its right edge lies within the window's decor
        // view, and the title's bottom is at or above the subtitle's top, so the two lines do not
        // overlap.
        assertTrue(subTitle.width > 0 && subTitle.right <= activity.window.decorView.width && title.bottom <= subTitle.top)
    }

    /**
     * Worked example: run at 10:00, tomorrow's start of day in the system zone minus one second is
     * 23:59:59 today. That is still after now, so passTab marks the pass active, and the tab must
     * count one day left.
     */
    @Test
    fun aPassOnItsLastDayReadsAsRunningOnThePassTab() = withServer(passTab(
        // It ends tonight, a second before the day is out.
        java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).minusSeconds(1).toInstant()
    )) { server ->
        (server.dispatcher as DataFolderDispatcher).markPaid("api/v2/students/me/pass-details")
        val activity = startSignedIn()
        activity.tab(R.id.button_pass).performClick()
        val subTitle = activity.findViewById<TextView>(R.id.toolbar_sub_title)
        val notice = { activity.findViewById<TextView>(com.dornerio.tbapp.resource_module.R.id.notice_tv) }
        idleUntil { subTitle.isShown && notice()?.isShown == true }
        // The pattern accepts both "1 day left" and "1 days left".
        assertTrue(subTitle.text.toString(), subTitle.text.matches(Regex("1 days? left")))
        assertEquals("Your pass expires in 1 day", notice().text.toString())
        // The notice must be laid out with a width, and its right edge must stay inside the
        // window.
        assertTrue(notice().width > 0 && notice().right <= activity.window.decorView.width)
        assertEquals("Add more days", activity.findViewById<TextView>(com.dornerio.tbapp.resource_module.R.id.cta_tv).text.toString())
    }

    /**
     * No answer files are served. After a recreate the courses page must be back in the frame with
     * the search hidden. After switching to tests and recreating again, the search must be laid
     * out and still open SearchActivity.
     */
    @Test
    fun afterTheDashboardIsRebuiltTheSearchShowsOnlyOnAPageThatOpensOne() = withServer(emptyMap()) {
        startSignedIn()
        // The drawer's theme switch and a turned phone rebuild the dashboard (Activity.recreate) on the page shown.
        dashboard.get().recreate()
        // The idle runs the rebuild's queued work, so the frame is checked after the fragment is
        // restored.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dashboard.get().supportFragmentManager.findFragmentById(R.id.flContent) is CoursesTabFragment)
        assertEquals(View.GONE, dashboard.get().findViewById<View>(R.id.search_tv).visibility)

        dashboard.get().tab(R.id.button_tests).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.get().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val search = dashboard.get().findViewById<View>(R.id.search_tv)
        // isShown together with a positive width shows the search field was actually laid out, not
        // only marked visible.
        assertTrue(search.isShown && search.width > 0)
        search.performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted().component!!.className)
    }
}
