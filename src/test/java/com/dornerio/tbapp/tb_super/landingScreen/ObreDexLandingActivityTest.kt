/*
 * Robolectric tests of ObreDexLandingActivity, each served by a MockWebServer whose
 * DataFolderDispatcher answers from JSON files that the test writes into a temporary folder. A
 * test writes the files for its goal, sets up the app's statics, and lets
 * ObreDexLandingActivity.launch start an intent from a bare caller activity; it then builds the
 * landing from that intent. It polls the main looper with idleUntil until a known text is laid
 * out, reads texts from views and from Compose semantics, and taps Compose nodes through their
 * OnClick action. The checks cover the order and layout of the Overview rows in the GoalMelriRel
 * list, the tabs the menu gives, and the activities, dialogs and sheets that taps open.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import goallanding.GoalMelriRel
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.GoalTestSeriesListActivity
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.prefs.AppPrefs
import app.caltaza.AllCaltaZaFragment
import app.talbelor.SyriLinFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.ui.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ObreDexLandingActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Set before any activity is built, so anything that reads ServerAddress.SETTING during
        // setup gets this server's URL.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // Cleared first, so the next test never sees this test's server URL.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Creates missing parent directories first; the path is relative to the folder that the
     * dispatcher serves.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /** The texts laid out on screen (shown, with a size), a Compose row's from its semantics. */
    private fun texts(view: View): List<String> = when {
        // Hidden or zero-sized views add nothing and their children are not visited, so only
        // laid-out content counts; this is why most tests build the activity with visible().
        view.visibility != View.VISIBLE || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Checked before the ViewGroup case, because a ComposeView is also a ViewGroup whose
        // children are not TextViews.
        view is ComposeView -> view.semanticsTexts()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun ComposeView.semanticsTexts(): List<String> {
        // Before the content is set there is no RootForTest child, and the view yields no texts.
        val owner = getChildAt(0) as? RootForTest ?: return emptyList()
        // Unmerged nodes keep each Text separately, so a card with a title and a subtitle gives
        // two entries, in tree order.
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }

    /** Taps the Compose node in view that reads text and acts on a click. */
    private fun tap(view: View, text: String) {
        // Accepts either a ComposeView or a group whose first child is one; any other shape throws
        // a ClassCastException.
        val compose = if (view is ComposeView) view else (view as ViewGroup).getChildAt(0) as ComposeView
        (compose.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Merged semantics let a clickable container carry its children's text. first() throws
        // when no node has both the text and a click action, and the idle afterwards runs whatever
        // the click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every RecyclerView in the tree, view itself included, with outer lists before nested ones.
     */
    private fun lists(view: View): List<RecyclerView> =
        listOfNotNull(view as? RecyclerView) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())

    private fun landing(activity: ObreDexLandingActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.super_landing_activity_fl) as SyriLinFragment

    /**
     * Unlike the plain idle() loops, idleFor moves the looper clock ahead by 100 ms each round, so
     * delayed posts fire. After 20 s of wall time the loop ends, and the caller's assertions
     * report what is missing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * A 2000dp tall screen lets the list lay out all five rows at once, since a RecyclerView
     * creates children only for rows that fit.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aGoalsOverviewShowsItsAboutTextTestSeriesEducatorsFaqAndBuyButton() {
        val goal = "goalOverview1"
        // The weights 1 to 4 in sequencesV3 fix the row order asserted below: about, test series,
        // educators, FAQ; the buy button is the fifth row.
        write("api/v1/dashboard-info@goalId=$goal.json", """{"success":true,"data":{"v2Menu":[{"id":"overview"},{"id":"courses"}],
            "parentComponents":[{"type":"goalLandingPage","goalId":"$goal","sequencesV3":[{"id":"about_goal","weightInSequenceV3":1},
            {"id":"test_series","weightInSequenceV3":2},{"id":"top_educators","weightInSequenceV3":3},{"id":"faq","weightInSequenceV3":4}]}]}}""")
        // The goal's HTML description is shown as plain text in the about row, and its two FAQs
        // feed the FAQ row.
        write("api/v1/goals/$goal.json", """{"success":true,"data":{"goal":{"_id":"$goal","properties":{"title":"SSC CGL",
            "description":"<p>Prepare for every stage of SSC CGL with live classes and mock tests.</p>",
            "faqs":[{"ques":"Is there a free trial?","answer":"Yes, for seven days."},{"ques":"Can I study offline?","answer":"Yes, in the app."}]}}}}""")
        write("api/v1/goals/$goal/tag-stats.json", """{"success":true,"data":{}}""")
        write("api/v1/promotion-state.json", """{"success":true,"data":{}}""")
        write("app/banners.json", """{"data":[]}""")
        write("api/v1/goals/cards.json", """{"success":true,"data":{"goalCards":[]}}""")
        write("api/v1/goals/$goal/faculty.json", """{"success":true,"data":{"faculties":[
            {"_id":"f1","properties":{"name":"Asha Rao","designation":"Maths"}},{"_id":"f2","properties":{"name":"Vikram Sen","designation":"English"}}]}}""")
        write("api/v1/products/goal-subscription.json", """{"success":true,"data":{"subscriptions":[
            {"_id":"p1","goalId":"$goal","cost":4999,"oldCost":8999,"validity":31536000000}],"goalProperties":{"title":"SSC CGL","showEntirePrice":false}}}""")
        write("api/v2/test-series.json", """{"success":true,"data":{"testSeries":[
            {"details":{"id":"ts1","name":"SSC CGL Mock Tests","freeTestCount":10,"paidTestCount":30,"icon":"ts1.png"}},{"details":{"id":"ts2","name":"SSC CGL Sectional Tests","freeTestCount":5,"paidTestCount":20,"icon":"ts2.png"}}]}}""")
        // The app's statics are set before any activity is built; every landing test repeats this
        // order.
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        // The plain caller activity only supplies a context for launch. The intent that launch
        // starts is then used to build the real activity, so its extras are exactly those that
        // launch puts in.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObreDexLandingActivity.launch(caller, goal, "SSC CGL")
        // visible() attaches the window, so views are measured and get sizes, which texts() needs.
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
        idleUntil { texts(activity.window.decorView).contains("Join SSC CGL") }
        // The toolbar (back icon, goal's title) stands above the landing's page, not over it.
        val toolbar = activity.findViewById<View>(R.id.back_btn).parent as View
        // The toolbar has height, and its bottom edge is at or above the top edge of the landing
        // container.
        assertTrue(toolbar.height > 0 && toolbar.bottom <= activity.findViewById<View>(R.id.super_landing_activity_fl).top)
        // single() also proves that only one list uses GoalMelriRel.
        val list = lists(activity.window.decorView).single { it.adapter is GoalMelriRel }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The about text, the test series, the educators, the FAQ and the buy button, one row each.
        assertEquals(listOf("About SSC CGL", "Prepare for every stage of SSC CGL with live classes and mock tests.", "Read more"), texts(rows[0]))
        // The card's total is the free and paid counts of the first series added together: 10 + 30
        // gives 40.
        assertTrue(texts(rows[1]).toString(), texts(rows[1]).containsAll(listOf("SSC CGL Mock Tests", "40 Total tests", "SSC CGL Sectional Tests")))
        // After the goal's title, each educator's name and designation come as one text, split by
        // a newline.
        assertEquals(listOf("SSC CGL", "Asha Rao\nMaths", "Vikram Sen\nEnglish"), texts(rows[2]))
        // Blank texts and the answers, which start with Yes, are dropped, leaving the title and
        // the two questions in order.
        assertEquals(listOf("Frequently asked questions", "Is there a free trial?", "Can I study offline?"), texts(rows[3]).filter { it.isNotBlank() && !it.startsWith("Yes") })
        assertEquals(listOf("Join SSC CGL"), texts(rows[4]))
        // Rows do not overlap: each starts at or below the bottom of the row above it.
        rows.zipWithNext().forEach { (upper, lower) -> assertTrue(lower.top >= upper.bottom) }
        // Each row is wider than half the list, has some height, and is shorter than the whole
        // list.
        rows.forEach { assertTrue(it.width > list.width / 2 && it.height in 1 until list.height) }

        // Read more opens the about-the-goal sheet, its close button (a cross) at its top end.
        rows[0].findViewById<View>(R.id.about_goal_read_more).performClick()
        // ShadowDialog tracks the latest dialog created; the loop waits until that sheet is
        // showing.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val close = ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_button)
        // Its right edge equals its parent's width, so it sits at the parent's right-hand edge.
        assertTrue(close.width > 0 && close.height > 0 && close.right == (close.parent as View).width)
        ShadowDialog.getLatestDialog().dismiss()

        // The test series row's View All opens the goal's test series list, a card the series' page.
        tap(rows[1], "View All")
        // nextStartedActivity consumes the intent, so the next call returns the card tap's intent
        // and not this one.
        val list1 = shadowOf(activity).nextStartedActivity
        assertEquals(GoalTestSeriesListActivity::class.java.name, list1.component!!.className)
        assertEquals(goal, list1.getStringExtra("goal_id"))
        tap(rows[1], "SSC CGL Sectional Tests")
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(TestSeriesSectionsActivity::class.java.name, page.component!!.className)
        // ts2 is the id of the second series, the card tapped.
        assertTrue(page.extras.toString().contains("ts2"))

        // The buy button opens the goal's plans.
        (rows[4] as ViewGroup).getChildAt(0).performClick()
        // The plans sheet is added to the landing fragment's child manager under this tag.
        idleUntil { landing(activity).childFragmentManager.findFragmentByTag("GoalSubscriptionBottomSheet") != null }
        val plans = landing(activity).childFragmentManager.findFragmentByTag("GoalSubscriptionBottomSheet")!!
        assertEquals(goal, plans.requireArguments().getString("goal_id"))
    }

    /**
     * A 3000dp tall screen, so all five rows of this sequence fit on screen at once.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun aGoalsOverviewShowsItsBannersPitchesCoursesLiveSeriesAndStudyPlan() {
        val goal = "goalOverview2"
        // Five entries weighted 1 to 5, which give the five rows checked below in this order.
        write("api/v1/dashboard-info@goalId=$goal.json", """{"success":true,"data":{"v2Menu":[{"id":"overview"},{"id":"courses"}],
            "parentComponents":[{"type":"goalLandingPage","goalId":"$goal","sequencesV3":[{"id":"banners","weightInSequenceV3":1},
            {"id":"goal_features","weightInSequenceV3":2},{"id":"courses","weightInSequenceV3":3},{"id":"live_series","weightInSequenceV3":4},
            {"id":"study_planner","weightInSequenceV3":5}]}]}}""")
        // The pitch entries give the numbers row ("450+ Live Classes"), and the pitches of type
        // courses and live_series give the headers "12 Courses" and "3 Live Series".
        write("api/v1/goals/$goal.json", """{"success":true,"data":{"goal":{"_id":"$goal","studyPlanPdf":[{"_id":"sp1","name":"Week 1","url":"w1.pdf"}],
            "properties":{"title":"SSC CGL","pitchTitle":"Why SSC CGL","pitch":[{"count":"450+","heading":"Live Classes"},{"count":"900+","heading":"Mock Tests"}],
            "pitches":[{"type":"courses","count":"12","heading":"Courses","subHeading":"By top educators"},{"type":"live_series","count":"3","heading":"Live Series","subHeading":"Daily live"}],
            "studyPlan":{"meta":{"title":"Your study plan","description":"A plan for every week"}}}}}}""")
        write("api/v1/goals/$goal/tag-stats.json", """{"success":true,"data":{"classes":[{"id":"t1","titles":"Quant","count":2}],"masterClassSeries":[{"id":"m1","titles":"Maths"}]}}""")
        write("api/v2.1/classes.json", """{"success":true,"data":{"classes":[{"_id":"c1","titles":"SSC CGL Foundation"},{"_id":"c2","titles":"SSC CGL Mains"}]}}""")
        write("api/v1/mclass-series/ongoing.json", """{"success":true,"data":{"ongoingSeries":[{"_id":"s1","properties":{"title":"Daily Maths Live"}}]}}""")
        write("api/v1/promotion-state.json", """{"success":true,"data":{}}""")
        write("app/banners.json", """{"data":[{"_id":"b1","title":"Sale","image_url":"b1.png"}]}""")
        write("api/v1/goals/cards.json", """{"success":true,"data":{"goalCards":[]}}""")
        write("api/v1/goals/$goal/faculty.json", """{"success":true,"data":{"faculties":[]}}""")
        write("api/v1/products/goal-subscription.json", """{"success":true,"data":{"subscriptions":[
            {"_id":"p1","goalId":"$goal","cost":4999,"oldCost":8999,"validity":31536000000}],"goalProperties":{"title":"SSC CGL"}}}""")
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObreDexLandingActivity.launch(caller, goal, "SSC CGL")
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
        idleUntil { texts(activity.window.decorView).contains("Your study plan") }
        val list = lists(activity.window.decorView).single { it.adapter is GoalMelriRel }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The banner carousel, the pitch numbers, the courses (header over their cards), the live
        // series (header over its card) and the study plan, one row each, in the sequence's order.
        assertEquals(5, rows.size)
        // The banner row holds no nested list, and its first child has height.
        assertTrue(rows[0].height > 0 && lists(rows[0]).isEmpty() && (rows[0] as ViewGroup).getChildAt(0).height > 0)
        assertTrue(texts(rows[1]).containsAll(listOf("450+ Live Classes", "900+ Mock Tests")))
        // The filter keeps only the three expected texts, so the check is on their order: the
        // header before the two course cards.
        assertEquals(listOf("12 Courses", "SSC CGL Foundation", "SSC CGL Mains"), texts(rows[2]).filter { it in listOf("12 Courses", "SSC CGL Foundation", "SSC CGL Mains") })
        // The live series row has exactly one nested list, and its first card is laid out with
        // height.
        assertTrue(texts(rows[3]).containsAll(listOf("3 Live Series", "Maths")) && lists(rows[3]).single().getChildAt(0).height > 0)
        assertEquals(listOf("Your study plan", "A plan for every week", "Download study plan"), texts(rows[4]))
        rows.zipWithNext().forEach { (upper, lower) -> assertTrue(lower.top >= upper.bottom) }
        // Here the rows fill the list's full width, a stricter check than the first test's
        // more-than-half.
        rows.forEach { assertTrue(it.width == list.width && it.height in 1 until list.height) }

        // The courses row's View All selects the goal's Courses tab, whose page lists the goal's courses.
        tap(rows[2], "View All")
        // View All in the courses row changes the landing's selected tab; it does not start an
        // activity.
        val tabs = landing(activity).binding.tabLayout
        assertEquals("Courses", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        // Found by simple name; single() fails if the child manager holds none or several.
        val courses = landing(activity).childFragmentManager.fragments.single { it.javaClass.simpleName == "AllCoursesFragment" }
        // Each round draws the whole window into a bitmap of the window's size, giving the content
        // a draw pass as a device would each frame, and then checks the courses page. createBitmap
        // needs a non-zero size, which visible() ensures.
        idleUntil {
            activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            texts(courses.requireView()).contains("SSC CGL Mains")
        }
        assertTrue(texts(courses.requireView()).toString(), texts(courses.requireView()).containsAll(listOf("SSC CGL Foundation", "SSC CGL Mains")))
        // Finishing and idling tears the activity down within the test.
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the shared check for a goal with no stored page version, expecting the tab titled Live
     * Classes.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theLiveSeriesViewAllOfAGoalsOverviewOpensItsLiveClassesTab() = liveSeriesViewAll("goalLiveSeries1", "Live Classes")

    @Test
    @Config(qualifiers = "h2000dp")
    fun theLiveSeriesViewAllOfAV3GoalPagesOverviewOpensItsLiveClassTab() {
        // A goal stored to show the landing's version 3 page (its Overview reads sequencesV2), whose
        // live series tab is "Live Class".
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPrefs.PREFS_NAME, 0).edit()
            .putString("goalLandingVersionToShowData", """[{"goalId":"goalLiveSeries3","version":"v3"}]""").commit()
        // commit() writes synchronously, so the version is stored before the landing is launched.
        liveSeriesViewAll("goalLiveSeries3", "Live Class")
    }

    /**
     * Shared by both live series tests; goal is the goal id and tab is the expected title of the
     * selected tab.
     */
    private fun liveSeriesViewAll(goal: String, tab: String) {
        // Both sequencesV3 and sequencesV2 put live_series at weight 1, so either page version
        // shows the live series row first, and the menu includes a liveClass tab.
        write("api/v1/dashboard-info@goalId=$goal.json", """{"success":true,"data":{"v2Menu":[{"id":"overview"},{"id":"courses"},{"id":"liveClass"}],
            "parentComponents":[{"type":"goalLandingPage","goalId":"$goal","sequencesV3":[{"id":"live_series","weightInSequenceV3":1}],
            "sequencesV2":[{"id":"live_series","weightInSequenceV2":1}]}]}}""")
        write("api/v1/goals/$goal.json", """{"success":true,"data":{"goal":{"_id":"$goal","properties":{"title":"SSC CGL",
            "pitches":[{"type":"live_series","count":"3","heading":"Live Series","subHeading":"Daily live"}]}}}}""")
        // Two master class series; the tab page below is awaited until the second one, Reasoning,
        // shows.
        write("api/v1/goals/$goal/tag-stats.json", """{"success":true,"data":{"masterClassSeries":[{"id":"m1","titles":"Maths"},{"id":"m2","titles":"Reasoning"}]}}""")
        // The features HTML of the ongoing series supplies the text that the sheet must show.
        write("api/v1/mclass-series/ongoing.json", """{"success":true,"data":{"ongoingSeries":[{"_id":"s1","properties":{"title":"Daily Maths Live","features":"<ul><li>Daily live classes</li></ul>"}}]}}""")
        write("api/v1/promotion-state.json", """{"success":true,"data":{}}""")
        write("api/v1/goals/cards.json", """{"success":true,"data":{"goalCards":[]}}""")
        write("app/banners.json", """{"data":[]}""")
        write("api/v1/goals/$goal/faculty.json", """{"success":true,"data":{"faculties":[]}}""")
        // The plan's cost of 4999 is the price the join text must end with.
        write("api/v1/products/goal-subscription.json", """{"success":true,"data":{"subscriptions":[
            {"_id":"p1","goalId":"$goal","cost":4999,"oldCost":8999,"validity":31536000000}],"goalProperties":{"title":"SSC CGL"}}}""")
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObreDexLandingActivity.launch(caller, goal, "SSC CGL")
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
        idleUntil { texts(activity.window.decorView).contains("3 Live Series") }
        // The live series row is the list's only row.
        val row = lists(activity.window.decorView).single { it.adapter is GoalMelriRel }.getChildAt(0)

        // The live series row's View All selects the goal's Live Classes tab, whose page (on
        // screen, drawn as a device draws each frame) lists the goal's live series.
        tap(row, "View All")
        val landing = activity.supportFragmentManager.findFragmentById(R.id.super_landing_activity_fl)!!
        // The landing is one of two SyriLinFragment classes depending on the page version; the
        // safe cast tries this module's class first, and the hard cast throws if the landing is
        // neither.
        val tabs = (landing as? SyriLinFragment)?.binding?.tabLayout ?: (landing as app.quaderia.SyriLinFragment).binding.tabLayout
        assertEquals(tab, tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        // The selected tab is shown, and its tab view is laid out with height.
        assertTrue(tabs.isShown && tabs.getTabAt(tabs.selectedTabPosition)!!.view.height > 0)
        // Exactly one AllCaltaZaFragment must be a child of the landing, carrying the goal id.
        val page = landing.childFragmentManager.fragments.filterIsInstance<AllCaltaZaFragment>().single()
        assertEquals(goal, page.requireArguments().getString("goal_id"))
        idleUntil {
            activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            texts(page.requireView()).contains("Reasoning")
        }
        // An exact list: the header, then the two series in the order given.
        assertEquals(listOf("All Live Series", "Maths", "Reasoning"), texts(page.requireView()))
        // The page's container starts at x = 0, at the left edge of the screen.
        assertEquals(0, (page.requireView().parent as View).left)
        // The Maths series' card (its image, on screen) opens the series' sheet: its features and
        // the goal's join button (the goal not bought).
        val owner = ((page.requireView() as? ComposeView ?: (page.requireView() as ViewGroup).getChildAt(0)) as ViewGroup).getChildAt(0) as RootForTest
        fun card() = owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
        // card() picks the first merged node that has a click action and no text, which is the
        // image card; the polling redraws until Compose has produced that node.
        idleUntil { activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }; card() != null }
        // Non-empty bounds in the root show that the card is laid out on screen.
        assertTrue(card()!!.boundsInRoot.width > 0 && card()!!.boundsInRoot.height > 0)
        card()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet's own decor view is drawn each round until the features list item appears.
        idleUntil { sheet.draw(Canvas(Bitmap.createBitmap(sheet.width, sheet.height, Bitmap.Config.ARGB_8888))); texts(sheet).contains("Daily live classes") }
        // Exactly one text starts with the join prefix, and it must end with the plan's price of
        // 4999.
        val join = texts(sheet).single { it.startsWith("Join SSC CGL") }
        assertTrue(join, join.endsWith("@ ₹4999"))
        // Join opens the goal's plans.
        tap(sheet.findViewById<ViewGroup>(android.R.id.content).getChildAt(0), join)
        idleUntil { landing.childFragmentManager.findFragmentByTag("GoalSubscriptionBottomSheet") != null }
        assertEquals(goal, landing.childFragmentManager.findFragmentByTag("GoalSubscriptionBottomSheet")!!.requireArguments().getString("goal_id"))
        // The sheet is dismissed and the activity finished, so nothing is left showing after the
        // test.
        ShadowDialog.getLatestDialog().dismiss()
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The menu has only a testSeries entry, so the landing's one page is the test series list.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun aGoalsTestSeriesTabOffersToJoinTheGoalByItsLoadedTitle() {
        val goal = "goalTestSeries1"
        write("api/v1/dashboard-info@goalId=$goal.json", """{"success":true,"data":{"v2Menu":[{"id":"testSeries"}]}}""")
        write("api/v1/goals/$goal.json", """{"success":true,"data":{"goal":{"_id":"$goal","properties":{"title":"SSC CHSL"}}}}""")
        write("api/v1/products/goal-subscription.json", """{"success":true,"data":{"subscriptions":[
            {"_id":"p1","goalId":"$goal","cost":2999,"oldCost":5999,"validity":31536000000}],"goalProperties":{"title":"SSC CHSL"}}}""")
        write("api/v2/test-series.json", """{"success":true,"data":{"testSeries":[
            {"details":{"id":"ts1","name":"SSC CHSL Mock Tests","icon":"ts1.png"}},{"details":{"id":"ts2","name":"SSC CHSL Sectional Tests","icon":"ts2.png"}}]}}""")
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The landing's pager hands its test series page no title.
        ObreDexLandingActivity.launch(caller, goal, "SSC CHSL")
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
        // Waits for the join text; its title comes from the goal file, since the page is given
        // none.
        idleUntil { texts(activity.window.decorView).contains("Join SSC CHSL") }

        // Both series and the join button must be in the window; on failure the message lists
        // every text.
        assertTrue(texts(activity.window.decorView).toString(),
            texts(activity.window.decorView).containsAll(listOf("SSC CHSL Mock Tests", "SSC CHSL Sectional Tests", "Join SSC CHSL")))
    }

    @Test
    fun aGoalsCoursesTabOffersItsPlanAtItsPrice() {
        val goal = "goalCourses1"
        write("api/v1/dashboard-info@goalId=$goal.json", """{"success":true,"data":{"v2Menu":[{"id":"courses"}]}}""")
        write("api/v1/goals/$goal.json", """{"success":true,"data":{"goal":{"_id":"$goal","properties":{"title":"Bank PO"}}}}""")
        write("api/v1/products/goal-subscription.json", """{"success":true,"data":{"subscriptions":[
            {"_id":"p1","goalId":"$goal","title":"12 months","cost":4999,"oldCost":8999,"validity":31536000000}],"goalProperties":{"title":"Bank PO"}}}""")
        write("api/v1/goals/$goal/tag-stats.json", """{"success":true,"data":{"classes":[{"id":"t1","titles":"Quant","count":2}]}}""")
        write("api/v2.1/classes.json", """{"success":true,"data":{"classes":[{"_id":"c1","titles":"Bank PO Foundation"},{"_id":"c2","titles":"Bank PO Mains"}]}}""")
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObreDexLandingActivity.launch(caller, goal, "Bank PO")
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
        // Waits for the plan bar's Buy text.
        idleUntil { texts(activity.window.decorView).contains("Buy") }

        // The plan's price bar offers its selling price, the old price struck through after it.
        val bar = texts(activity.window.decorView).dropWhile { it != "Get 12 months @ Just" }.take(4)
        // The selling price 4999 comes before the old price 8999, followed by Buy.
        assertEquals(listOf("Get 12 months @ Just", "₹4999", "₹8999", "Buy"), bar)
    }

    @Test
    fun aTagTappedOnAGoalsCoursesTabIsReportedOnce() {
        val goal = "goalCourses2"
        write("api/v1/dashboard-info@goalId=$goal.json", """{"success":true,"data":{"v2Menu":[{"id":"courses"}]}}""")
        write("api/v1/goals/$goal.json", """{"success":true,"data":{"goal":{"_id":"$goal","properties":{"title":"Bank PO"}}}}""")
        // Four tags, so the tags are shown as a tab row, as the comment before the tap notes.
        write("api/v1/goals/$goal/tag-stats.json", """{"success":true,"data":{"classes":[{"id":"t1","titles":"Quant","count":2},
            {"id":"t2","titles":"Reasoning","count":1},{"id":"t3","titles":"English","count":1},{"id":"t4","titles":"GK","count":1}]}}""")
        write("api/v2.1/classes.json", """{"success":true,"data":{"classes":[{"_id":"c1","titles":"Bank PO Foundation"}]}}""")
        write("api/v1/products/goal-subscription.json", """{"success":true,"data":{"subscriptions":[
            {"_id":"p1","goalId":"$goal","title":"12 months","cost":4999,"oldCost":8999,"validity":31536000000}],"goalProperties":{"title":"Bank PO"}}}""")
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObreDexLandingActivity.launch(caller, goal, "Bank PO")
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()
        // A lambda, because the courses fragment and its view only appear after loading; it
        // returns null until then.
        val courses = { landing(activity).childFragmentManager.fragments.singleOrNull { it.javaClass.simpleName == "AllCoursesFragment" }?.view }
        idleUntil {
            activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            // Comparing with true treats a missing view as not done yet.
            courses()?.let { texts(it).contains("Reasoning") } == true
        }

        // The fourth tag puts them in a tab row; a tap on another tag than the selected one is one selection.
        tap(courses()!!, "Reasoning")
        // Only log lines under the Analytics tag whose message starts with the goal_tag_selected
        // event are counted.
        val reports = ShadowLog.getLogsForTag("Analytics").filter { it.msg.startsWith("FIREBASE <- goal_tag_selected") }
        // Exactly one report is expected; on failure the message lists every one found.
        assertEquals(reports.map { it.msg }.toString(), 1, reports.size)
        assertTrue(reports.single().msg.contains("tagName=Reasoning"))
    }

    @Test
    fun aGoalsLandingShowsTheTabsOfItsMenu() {
        File(folder.root, "api/v1/dashboard-info@goalId=goal1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"v2Menu":[{"id":"overview"},{"id":"courses"}]}}"""
        )
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObreDexLandingActivity.launch(caller, "goal1", "SSC CGL")
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.super_landing_activity_fl) as SyriLinFragment
        // The goal id passed to launch reaches the landing fragment's arguments.
        assertEquals("goal1", page.requireArguments().getString("goal_id"))
        val tabs = page.binding.tabLayout
        // Polls with plain idle() until the menu's tabs exist, for at most 20 s.
        val end = System.currentTimeMillis() + 20_000
        while (tabs.tabCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One tab for each v2Menu entry, in menu order.
        assertEquals(listOf("Overview", "Courses"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aGoalWithoutATitleOpensItsLanding() {
        write("api/v1/dashboard-info@goalId=goal2.json", """{"success":true,"data":{"v2Menu":[{"id":"overview"},{"id":"courses"}]}}""")
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As a similar goal whose properties hold no title opens it (SimilarGoalsViewHolder).
        ObreDexLandingActivity.launch(caller, "goal2", null)
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val tabs = landing(activity).binding.tabLayout
        // Waits until both menu tabs exist; no title is ever given.
        idleUntil { tabs.tabCount == 2 }
        assertEquals(listOf("Overview", "Courses"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
