/*
 * Robolectric tests of the Select tab page, run with a 2000dp-tall screen. Each test gets a fresh
 * MockWebServer that answers from JSON files in a TemporaryFolder; @Before points
 * ServerAddress.SETTING at it and @After clears the setting and shuts the server down. Some tests
 * host TestBookSelectFragment in a bare FragmentActivity and push rows straight into its view
 * model. Others start from the launcher activity, build DashboardActivity from the intent it
 * starts, tap the Select tab and poll until the server's answers appear. texts and view read what
 * is shown, and write, at, liveClass and openTodaysSchedule prepare the server's files.
 */
package select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.coursestab.CoursesTabFragment
import app.coursecategory.CourseCategoryFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import server.Online
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.time.Duration
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class TestBookSelectFragmentTest {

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
     * Collects the text of shown TextViews depth-first. A view that is not VISIBLE is skipped
     * together with its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Creates any missing parent directories, then writes the JSON at a path under the folder that
     * mirrors the request path.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun aMasterclassGroupShowsTheLiveClassesHeaderAndRow() {
        write("api/v1/mclass-series/lessons@superGroupId=sg1.json", """{"success":true,"data":{"lessons":[
            {"_id":"l1","properties":{"name":"Profit and loss"}},{"_id":"l2","properties":{"name":"Simple interest"}}]}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.application = app
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability, so the device reports a connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = TestBookSelectFragment.newInstance()
        // commitNow attaches the fragment synchronously, so its viewModel and binding exist on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // The select rows as the view model publishes them when the server lists masterclass groups.
        val rows = arrayListOf<Any>("Course categories", GenericModel("", mutableListOf<Any>(MCSuperGroup("sg1", "Banking"), MCSuperGroup("sg2", "SSC"))))
        page.viewModel.items = rows
        page.viewModel.mainResult.value = RequestResult.Success(rows)
        // The same rows are set as items, published as a success, and passed to
        // updateSelectedSuperGroup.
        page.viewModel.updateSelectedSuperGroup(rows)
        val list = page.binding.listView
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s, idling the main looper every 20 ms, until the lessons header
        // appears.
        while (!texts(list).contains("Live classes") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts(list).toString(), texts(list).contains("Live classes"))
        // The header, the group chips and the lessons row are each as tall as their content, one under another.
        val shownRows = (0 until list.childCount).map { list.getChildAt(it) }
        assertTrue(shownRows.size >= 3)
        // Each row must be shorter than half the list; the message gives both heights.
        shownRows.forEach { assertTrue("${it.height} of ${list.height}", it.height < list.height / 2) }
        // Each pair of neighbouring rows must not overlap vertically.
        shownRows.zipWithNext().forEach { (upper, lower) -> assertTrue(lower.top >= upper.bottom) }
    }

    @Test
    fun theRowsTheViewModelPublishesAreListed() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val fragment = TestBookSelectFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The list observer hands the rows to the adapter and back to the view model, which must
        // not publish them again.
        fragment.viewModel.mainResult.value = RequestResult.Success(arrayListOf<Any>("Your courses", "Course categories"))
        shadowOf(Looper.getMainLooper()).idle()

        // Both published rows reach the adapter.
        assertEquals(2, fragment.binding.listView.adapter?.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.listView.visibility)
        // The list fills the page, its two rows one under the other, each as tall as its title.
        val list = fragment.binding.listView
        assertEquals(fragment.requireView().width, list.width)
        // The list must be taller than half its width, so it fills the page rather than wrapping
        // its content.
        assertTrue(list.height > list.width / 2)
        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        assertTrue(first.height in 1 until list.height / 2 && second.top >= first.bottom)
    }

    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun theNewProgramsCardShowsItsHeading() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val fragment = TestBookSelectFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // One program card is wrapped in a NewProgramCardList with false.
        val programs = NewProgramCardList(arrayListOf(NewProgramCardDataModel(title = "Data Analyst", courseId = "c1", titles = "Data Analytics")), false)
        fragment.viewModel.mainResult.value = RequestResult.Success(arrayListOf<Any>(programs))
        shadowOf(Looper.getMainLooper()).idle()

        val card = fragment.binding.listView.getChildAt(0) as ViewGroup
        val compose = card.getChildAt(0) as ComposeView
        // The ComposeView's first child is its compose root; it is measured and laid out, then the
        // text of every merged semantics node is collected.
        val shown = (compose.getChildAt(0) as RootForTest).let { it.measureAndLayoutForTest(); it.semanticsOwner }
            .getAllSemanticsNodes(mergingEnabled = true).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // Neither heading is in the card data passed above, so both must come from the card's own
        // content.
        assertTrue(shown.toString(), shown.containsAll(listOf("Programs to make you job ready", "Select career path")))
        assertTrue(card.height > 0)
    }

    @Test
    fun aCourseCategoryOpensItsCoursesOnTheCoursesTabAndTheFeaturesRowShowsItsCards() {
        // The categories file drives the category rows; the files after it answer the dashboard's
        // other loads with empty data.
        write("api/v2/target-super-groups/categories.json", """{"success":true,"data":[
            {"tsgId":"sg-ssc","tsgTitle":"SSC Exams","count":2,"order":1},{"tsgId":"sg-bank","tsgTitle":"Banking Exams","count":1,"order":2}]}""")
        write("api/v1/students/premium-info.json", """{"success":true,"data":{"isPremium":false}}""")
        write("api/v1/mclass-series/super-groups.json", """{"success":true,"data":{"superGroups":[]}}""")
        write("api/v2/classes/toast.json", """{"success":true,"data":{}}""")
        write("api/v1/courses/upcoming.json", """{"success":true,"data":{}}""")
        write("api/v1/courses/popular.json", """{"success":true,"data":[]}""")
        write("api/v1/referrals/card.json", """{"success":true,"data":{}}""")
        write("api/v2/scholarship-tests.json", """{"success":true,"data":{}}""")
        write("api/v2/scholarship-tests/survey.json", """{"success":true,"data":{}}""")
        write("api/v2/students/emi/pending.json", """{"success":true,"data":{}}""")
        write("api/v1/mclass-series/lessons.json", """{"success":true,"data":{"lessons":[]}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        Online.mark()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolves the app's launcher activity from the MAIN/LAUNCHER intent within the package.
        val launcher = app.packageManager.resolveActivity(main, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), main).setup()
        // The dashboard is built from the intent the launcher activity started.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        dashboard.findViewById<View>(com.dornerio.tbapp.R.id.select_courses_rl).performClick()
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s, advancing the clock 100 ms per pass, for "2 courses". That text is
        // derived from count 2; count 1 gives the singular "1 course".
        while (!texts(dashboard.window.decorView).contains("2 courses") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val screen = dashboard.window.decorView
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Why Select?", "Learn from expert teachers in live classes, and watch them again whenever you like",
            "SSC Exams", "2 courses", "Banking Exams", "1 course")))
        // The features row holds its cards side by side and is no taller than a card.
        val featureRow = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.unique_features_rv)
        val cards = (0 until featureRow.childCount).map { featureRow.getChildAt(it) }
        // Needs at least two cards side by side, and the row as tall as its tallest card.
        assertTrue(cards.size >= 2 && cards[1].left >= cards[0].right && featureRow.height == cards.maxOf { it.height })
        // The categories, a row each.
        val ssc = view(screen, "SSC Exams").parent as View
        val bank = view(screen, "Banking Exams").parent as View
        assertTrue(bank.top >= ssc.bottom && ssc.width > screen.width / 2)

        ssc.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The courses tab opens on the category's own page, its courses.
        val page = dashboard.supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.flContent)
        assertTrue(page is CoursesTabFragment)
        // single fails unless exactly one child fragment is resumed.
        val shownCategory = page!!.childFragmentManager.fragments.single { it.isResumed }
        assertTrue(shownCategory is CourseCategoryFragment)
        // The category page must receive the tapped category's tsgId as its categoryId.
        assertEquals("sg-ssc", shownCategory.requireArguments().getString("categoryId"))
        assertTrue(dashboard.findViewById<View>(com.dornerio.tbapp.R.id.button_courses).isSelected)
    }

    /** Today's class on the Select tab's first load, the page answering after the schedule: its upcoming live class opens on when it starts and its countdown, its past one plays. */
    @Test
    fun todaysScheduleRowsOpenAnUpcomingClassOnItsStartAndPlayAPastOne() {
        // soon is the start time two hours ahead, in UTC text.
        val soon = at(2)
        // The entity for l1 is a live class that starts two hours after the curTime sent with it.
        write("api/v1/class/k1/entity/l1.json", """{"success":true,"curTime":"${at(0)}","data":{"entity":{"_id":"l1","type":"Live Class",
            "name":"Ratio live","hasAccess":true,"startTime":"$soon"}}}""")
        // The entity for l0 started three hours ago and points its m3u8 at a URL on the
        // MockWebServer.
        write("api/v1/class/k1/entity/l0.json", """{"success":true,"curTime":"${at(0)}","data":{"entity":{"_id":"l0","type":"Live Class",
            "name":"Ratio recap","hasAccess":true,"startTime":"${at(-3)}","hostingMedium":"Vimeo","m3u8":"${server.url("/videos/l0.m3u8")}"}}}""")
        val dashboard = openTodaysSchedule(liveClass("l1", "Ratio live", 2) + "," + liveClass("l0", "Ratio recap", -3))
        // The page's first load lists the day's classes.
        idleUntil { texts(dashboard.window.decorView).containsAll(listOf("Ratio live", "Ratio recap")) }
        fun open(title: String): org.robolectric.android.controller.ActivityController<CourseVideoActivity> {
            // Walks up from the title through its parents to the first view with a click listener;
            // the sequence ends at a parent that is not a View.
            generateSequence(view(dashboard.window.decorView, title) as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            // peekNextStartedActivity only checks for a started activity, leaving the intent for
            // nextStartedActivity below.
            idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
            return Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        }
        val upcoming = open("Ratio live")
        idleUntil { texts(upcoming.get().window.decorView).any { it.startsWith("Starting in") } }
        // The expected start text formats the parsed UTC time in the default time zone as "dd MMM,
        // hh:mm a".
        val start = view(upcoming.get().window.decorView, "Starts on " + java.text.SimpleDateFormat("dd MMM, hh:mm a", java.util.Locale.US).format(utc.parse(soon)!!))
        val countdown = upcoming.get().findViewById<TextView>(com.dornerio.tbapp.R.id.countdown_tv)
        // Two hours ahead, less the seconds already spent, reads as 01:59:xx, so the pattern
        // accepts any 01:mm:ss. The countdown must sit below the start text.
        assertTrue(countdown.text.toString(), Regex("Starting in 01:[0-5][0-9]:[0-5][0-9]").matches(countdown.text) && countdown.top >= start.bottom && start.width > 0)
        // The upcoming class's activity is taken through pause, stop and destroy before the next
        // one is opened.
        upcoming.pause().stop().destroy()
        val past = open("Ratio recap")
        val player = past.get().findViewById<StyledPlayerView>(com.dornerio.tbapp.R.id.player_view)
        // Waits until the player has a media item, then checks that its URI is the class's m3u8
        // URL.
        idleUntil { player.player?.currentMediaItem != null }
        assertEquals(server.url("/videos/l0.m3u8").toString(), player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.isShown && player.width > 0 && player.height > 0)
        past.pause().stop().destroy()
    }

    /** One batch of four classes today: its first two show over VIEW MORE, and VIEW MORE shows the other two beneath them. */
    @Test
    fun viewMoreUnderABatchShowsItsClassesPastTheFirstTwo() {
        // Four classes, l1 to l4, starting one to four hours ahead.
        val dashboard = openTodaysSchedule((1..4).joinToString(",") { liveClass("l$it", "Ratio $it", it) })
        idleUntil { texts(dashboard.window.decorView).contains("VIEW MORE") }
        val list = dashboard.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.list_view)
        // Each class's row in the list, shown or not.
        fun rows() = (1..4).map { n -> (0 until list.childCount).map { list.getChildAt(it) }.single { row -> row.findViewById<TextView>(com.dornerio.tbapp.R.id.title).let { it != null && it.text == "Ratio $n" } } }
        // Only the first two rows are shown with a height.
        assertEquals(listOf(true, true, false, false), rows().map { it.isShown && it.height > 0 })
        (view(dashboard.window.decorView, "VIEW MORE").parent as View).performClick()
        idleUntil { rows().all { it.isShown && it.height > 0 } }
        // The four rows stand one under another, each as tall as its texts.
        rows().zipWithNext().forEach { (upper, lower) -> assertTrue(lower.top >= upper.bottom && upper.height < list.height / 4) }
    }

    /** Two batches today, the second's classes failing to load: the first batch's class still shows. */
    @Test
    fun aBatchThatFailsToLoadLeavesTheDaysOtherClassShown() {
        // The second batch k2 is appended with a leading comma; no other files are written for k2.
        val dashboard = openTodaysSchedule(liveClass("l1", "Ratio live", 2), """,{"_id":"k2","titles":"SSC English","moduleEntities":[${liveClass("l2", "Grammar live", 3)}]}""")
        idleUntil { texts(dashboard.window.decorView).contains("Ratio live") }
    }

    /**
     * Formats and parses times as UTC, with a literal Z.
     */
    private val utc = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
    /**
     * at(h) is now plus h hours as UTC text, so at(-3) is three hours ago. The Long literal keeps
     * hours * 3600_000 from overflowing Int.
     */
    private fun at(hours: Int) = utc.format(java.util.Date(System.currentTimeMillis() + hours * 3600_000L))
    /**
     * A live-class entry that becomes available and starts at hour h, ends at h + 1 and lasts
     * 3600.
     */
    private fun liveClass(id: String, name: String, hours: Int) = """{"_id":"$id","name":"$name","type":"Live Class","availableFrom":"${at(hours)}","startTime":"${at(hours)}","endTime":"${at(hours + 1)}","duration":3600}"""

    /**
     * Advances the main looper 100 ms per pass and sleeps 20 ms for server threads, for up to 20
     * s; the final assert fails if the condition is still false.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertTrue(done())
    }

    /** The dashboard's Select tab opened by a signed-in student with today's batch k1 (its classes [modules], course access paid), then [otherBatches]. */
    private fun openTodaysSchedule(modules: String, otherBatches: String = ""): DashboardActivity {
        // The schedule lists batch k1 with the given modules. otherBatches is pasted in raw after
        // it, so it must begin with a comma.
        write("api/v1/students/me/class-schedule.json", """{"success":true,"curTime":"${at(0)}","data":{"classes":[{"_id":"k1","titles":"SSC Maths","moduleEntities":[$modules]}$otherBatches]}}""")
        write("api/v2/courses/k1/access.json", """{"success":true,"data":{"access":true}}""")
        write("api/v2/class/k1/student/s1.json", """{"success":true,"data":{"classes":{"classId":"k1"}}}""")
        write("api/v2/target-super-groups/categories.json", """{"success":true,"data":[]}""")
        // The page's other loads all answer with empty data.
        listOf("api/v1/students/premium-info", "api/v1/mclass-series/super-groups", "api/v2/classes/toast", "api/v1/courses/upcoming", "api/v1/courses/popular",
            "api/v1/referrals/card", "api/v2/scholarship-tests", "api/v2/scholarship-tests/survey", "api/v2/students/emi/pending", "api/v1/mclass-series/lessons")
            .forEach { write("$it.json", """{"success":true,"data":{}}""") }
        // The page's own answers come after the day's classes, as on a slow network.
        val data = DataFolderDispatcher(folder.root).apply { markPaid("api/v2/courses/k1/access") }
        // Delegates to the folder dispatcher, but holds premium-info's headers back by one second.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = data.dispatch(request)
                .apply { if (request.path!!.contains("premium-info")) setHeadersDelay(1, java.util.concurrent.TimeUnit.SECONDS) }
        }
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        // The student's id s1 matches the api/v2/class/k1/student/s1 file.
        AppPrefs.saveStudent(com.dornerio.tbapp.models.misc.Student().apply { _id = "s1" })
        Online.mark()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        Robolectric.buildActivity(Class.forName(app.packageManager.resolveActivity(main, 0)!!.activityInfo.name).asSubclass(Activity::class.java), main).setup()
        // visible() attaches the window so rows get real sizes.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        dashboard.findViewById<View>(com.dornerio.tbapp.R.id.select_courses_rl).performClick()
        return dashboard
    }

    /**
     * Returns the first shown TextView with exactly this text, searching depth-first. runCatching
     * swallows a subtree's failure so the search moves on to its siblings; if nothing matches, it
     * throws "no" plus the text.
     */
    private fun view(root: View, text: String): TextView =
        if (root is TextView && root.text.toString() == text && root.isShown) root
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { runCatching { view(group.getChildAt(it), text) }.getOrNull() } }
            ?: throw AssertionError("no $text")
}
