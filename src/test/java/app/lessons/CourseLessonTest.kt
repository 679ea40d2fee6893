/*
 * Runs LessonsExploreActivity against a local MockWebServer and checks the lesson page and the
 * pages its module rows open. Each test writes the lesson JSON under the temporary folder at the
 * path the app requests, then builds the activity from the intent a caller recorded. It polls the
 * LessonFragment's list, idling the main looper, until an expected title appears or 20 seconds
 * pass. Taps are checked through the intent Robolectric records as the next started activity.
 * Further cases cover the Modules sheet on the video page, live class and practice modules, a
 * failed load, and a masterclass lesson's locked rows.
 */
package app.lessons

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import app.coursevideo.CourseVideoFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import java.util.concurrent.TimeUnit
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import server.Online

/** A course's lesson opened with its course and module ids shows the lesson's title and its modules. */
@RunWith(RobolectricTestRunner::class)
class CourseLessonTest {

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
     * Collects text from every TextView depth first, hidden ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The same walk, returning the views themselves so their text colour can be read.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCourseLessonShowsItsTitleAndModules() {
        // The file path matches the request for course c1 and lesson l1, the ids passed to start
        // below. The lesson has a video, a notes module and a quiz.
        File(folder.root, "api/v1/class/c1/entity/l1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"basicClassInfo":{"titles":"Algebra"},"entity":{"_id":"l1","type":"Lesson",
               "name":"Ratios and proportions","hasAccess":true,"modules":[
               {"_id":"v1","type":"Video","name":"Ratio basics","availableForDownload":true},
               {"_id":"n1","type":"Notes","name":"Proportion notes"},
               {"_id":"q1","type":"Quiz","name":"Ratio quiz"}]}}}""")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Rather than calling Online.mark, this test gives the active network the internet
        // capability through the shadow connectivity manager.
        val connectivity = caller.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // start only records an intent on the caller, and the activity is then built from that
        // intent so it receives the course and lesson ids.
        LessonsExploreActivity.start(caller, "c1", "l1")
        val activity = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // single asserts that the activity hosts exactly one fragment.
        val page = activity.supportFragmentManager.fragments.single() as LessonFragment

        val deadline = System.currentTimeMillis() + 20_000
        // Looks the list up again on each call because the fragment's view may not exist yet.
        // measure(0, 0) uses unspecified specs, and layout places the list at 1080 by 1920 so rows
        // are created.
        val rows = { page.view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) } }
        // "Proportion notes" appearing shows the modules are bound. The loop also stops at the
        // deadline.
        while (rows()?.let { "Proportion notes" in texts(it) } != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Ratios and proportions", page.requireView().findViewById<TextView>(R.id.lesson_heading_tv).text.toString())
        assertTrue(texts(rows()!!).toString(), texts(rows()!!).containsAll(listOf("Ratio basics", "Proportion notes", "Ratio quiz")))
        // The quiz's row is as tall as its content, its title apart from its action.
        val list = rows()!!
        // single fails unless exactly one laid-out row contains the quiz title.
        val quiz = (0 until list.childCount).map { list.getChildAt(it) }.single { "Ratio quiz" in texts(it) }
        // With the list laid out 1920 high, the quiz row must be between 1 and 639 pixels tall,
        // under a third of the list.
        assertTrue("${quiz.height} of ${list.height}", quiz.height in 1 until list.height / 3)
        val title = quiz.findViewById<View>(R.id.title_text)
        val action = quiz.findViewById<View>(R.id.action_layout)
        // The title must have width, and its parent's right edge must not pass the action layout's
        // left edge.
        assertTrue(title.width > 0 && (title.parent as View).right <= action.left)
    }

    /** From the lesson page, its video's Modules sheet lists the lesson's modules, and each row opens its own page. */
    @Test
    fun aLessonVideosModulesSheetOpensEachRowsPage() {
        // Two videos, a notes module and a practice module. This response has no basicClassInfo.
        File(folder.root, "api/v1/class/c1/entity/l1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"entity":{"_id":"l1","type":"Lesson","name":"Ratios","hasAccess":true,"modules":[
               {"_id":"v1","type":"Video","name":"Ratio basics"},{"_id":"v2","type":"Video","name":"Ratio tricks"},
               {"_id":"n1","type":"Notes","name":"Proportion notes"},{"_id":"p1","type":"Practice","name":"Ratio practice"}]}}}""")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        LessonsExploreActivity.start(caller, "c1", "l1")
        val lesson = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val page = lesson.supportFragmentManager.fragments.single() as LessonFragment
        // Polls until a row with the given title is laid out and then returns that row. single
        // throws if no row, or more than one row, contains the title.
        fun rowOf(list: () -> RecyclerView?, title: String): View {
            val deadline = System.currentTimeMillis() + 20_000
            while (list()?.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }?.let { title in texts(it) } != true
                && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val rows = list()!!
            return (0 until rows.childCount).map { rows.getChildAt(it) }.single { title in texts(it) }
        }
        // Tapping the first video records a CourseVideoActivity start, and the video page is built
        // from that intent.
        rowOf({ page.view?.findViewById(R.id.explore_lessons_rv) }, "Ratio basics").performClick()
        val video = Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(lesson).nextStartedActivity).setup().get()
        val player = video.supportFragmentManager.fragments.single() as CourseVideoFragment
        // The Modules button is expected to add the sheet as a child fragment under
        // MODULES_SHEET_TAG. Idling commits it before the lookup.
        player.binding.modulesBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = player.childFragmentManager.findFragmentByTag(CourseVideoFragment.MODULES_SHEET_TAG)!!
        val sheetRows = { sheet.view?.findViewById<RecyclerView>(R.id.modules_recycler) }

        // Each row is tapped where its holder takes the tap: notes on its body, practice on its start, a video anywhere.
        fun opened(title: String, tapped: Int = View.NO_ID): String? {
            val row = rowOf(sheetRows, title)
            (row.findViewById(tapped) ?: row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes the recorded intent off the queue, so each call sees only
            // what its own tap started.
            return shadowOf(video).nextStartedActivity?.let { "${it.component!!.className.substringAfterLast('.')} ${it.getStringExtra("module_id")}" }
        }
        // The notes row is tapped on its expand layout, and only the class name is compared.
        assertEquals("IxbeVexNotesActivity", opened("Proportion notes", R.id.module_self_expand_clickable_layout)?.substringBefore(" "))
        // The practice row reads on the sheet: its title is drawn dark, as on the lesson page.
        val practiceTitle = rowOf(sheetRows, "Ratio practice").let { row -> textViews(row).single { it.text.toString() == "Ratio practice" } }
        // A luminance below 0.5 counts as dark. The hex colour goes into the failure message.
        assertTrue("title colour ${Integer.toHexString(practiceTitle.currentTextColor)}", android.graphics.Color.luminance(practiceTitle.currentTextColor) < 0.5f)
        assertEquals("CytaNoActivity", opened("Ratio practice", R.id.I)?.substringBefore(" "))
        // The full string includes v2, so the tapped video opens rather than the one already
        // playing.
        assertEquals("CourseVideoActivity v2", opened("Ratio tricks"))
    }

    /** A lesson's live class opens as a video, its practice module as practice, from the lesson page and the video's Modules sheet. */
    @Test
    fun aLessonsLiveClassAndPracticeModuleOpenTheirPages() {
        // The module types are "Live Class" and "Practice Module".
        File(folder.root, "api/v1/class/c1/entity/l1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"entity":{"_id":"l1","type":"Lesson","name":"Ratios","hasAccess":true,"modules":[
               {"_id":"lc1","type":"Live Class","name":"Ratio live class"},{"_id":"pm1","type":"Practice Module","name":"Ratio drill"}]}}}""")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        LessonsExploreActivity.start(caller, "c1", "l1")
        // The controller is kept, rather than only the activity, so the lesson page can be paused
        // and resumed below.
        val lesson = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val page = lesson.get().supportFragmentManager.fragments.single() as LessonFragment
        fun rowOf(list: () -> RecyclerView?, title: String): View {
            val deadline = System.currentTimeMillis() + 20_000
            while (list()?.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }?.let { title in texts(it) } != true
                && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val rows = list()!!
            return (0 until rows.childCount).map { rows.getChildAt(it) }.single { title in texts(it) }
        }
        // Takes the activity whose started intents are read, because taps happen on both the
        // lesson page and the video page.
        fun opened(from: Activity, row: View, tapped: Int = View.NO_ID): android.content.Intent? {
            (row.findViewById(tapped) ?: row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(from).nextStartedActivity
        }
        // Formats an intent as "SimpleClassName moduleId", or null when nothing started.
        fun named(intent: android.content.Intent?) = intent?.let { "${it.component!!.className.substringAfterLast('.')} ${it.getStringExtra("module_id")}" }
        val lessonRows = { page.view?.findViewById<RecyclerView>(R.id.explore_lessons_rv) }
        assertEquals("CytaNoActivity", named(opened(lesson.get(), rowOf(lessonRows, "Ratio drill"), R.id.I))?.substringBefore(" "))
        // The lesson page goes through pause and resume before the next tap, as it would when
        // returning from the practice page.
        lesson.pause().resume()
        val liveClass = opened(lesson.get(), rowOf(lessonRows, "Ratio live class"))
        assertEquals("CourseVideoActivity lc1", named(liveClass))
        // The live class's page lists the lesson's modules in its Modules sheet, whose practice module opens practice.
        val video = Robolectric.buildActivity(CourseVideoActivity::class.java, liveClass).setup().get()
        val player = video.supportFragmentManager.fragments.single() as CourseVideoFragment
        player.binding.modulesBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = player.childFragmentManager.findFragmentByTag(CourseVideoFragment.MODULES_SHEET_TAG)!!
        val sheetRows = { sheet.view?.findViewById<RecyclerView>(R.id.modules_recycler) }
        assertEquals("CytaNoActivity", named(opened(video, rowOf(sheetRows, "Ratio drill"), R.id.I))?.substringBefore(" "))
    }

    /** A lesson the server can't give shows the error state with its retry, which stays on screen. */
    @Test
    fun aLessonThatFailsToLoadShowsTheErrorStateWithItsRetry() {
        // No file is written for l9, so the server has no lesson data to return for it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        LessonsExploreActivity.start(caller, "c1", "l9")
        val activity = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as LessonFragment
        // Waits on the view model's lesson result rather than on views, and stops once it holds
        // RequestResult.Error.
        val lesson = ViewModelProvider(page)[LessonsExploreViewModel2::class.java].lessonResponseLive
        val deadline = System.currentTimeMillis() + 20_000
        while (lesson.value !is RequestResult.Error && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Advances the looper clock two seconds so delayed UI work after the error runs. The retry
        // must still be shown afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val error = page.requireView().findViewById<View>(R.id.empty_state_error_container)
        assertEquals(View.VISIBLE, error.visibility)
        // isShown is true only if the retry and all its ancestors are visible.
        assertTrue(error.findViewById<View>(R.id.retry).isShown)
    }

    /** A masterclass lesson opened before its class locks its rows; back on it once the class is over, the rows are unlocked. */
    @Test
    fun aMasterclassLessonsRowsAreUnlockedOnceItsClassIsOver() {
        // Writes the masterclass lesson with a start time inMinutes from now, formatted as UTC
        // with milliseconds. For example, -120 gives a start two hours ago. Multiplying by 60_000L
        // keeps the arithmetic in Long.
        fun lessonStarting(inMinutes: Int) {
            val start = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", java.util.Locale.US)
                .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(System.currentTimeMillis() + inMinutes * 60_000L))
            // Masterclass lessons are read from the v2.2 lessons path, not the class entity path.
            File(folder.root, "api/v2.2/lessons/l1.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"success":true,"data":{"lesson":{"_id":"l1","instructorDetails":[],"properties":{"name":"Ratios live",
                   "startTime":"$start"},"modules":[{"_id":"n1","type":"Notes","name":"Proportion notes"}]}}}""")
        }
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        lessonStarting(inMinutes = 30)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Online.mark()
        // Opened for series s1 and lesson l1, with null as the last argument.
        LessonsExploreActivity.startForMasterclass(caller, "s1", "l1", null)
        val lesson = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val page = lesson.get().supportFragmentManager.fragments.single() as LessonFragment
        val list = { page.view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) } }
        idleUntil { list()?.let { "Proportion notes" in texts(it) } == true }
        // Reads the first child again on each call, since rebinding may replace it.
        val row = { list()!!.getChildAt(0) }
        // A foreground drawable on the row marks it locked while the class is still 30 minutes
        // away.
        assertTrue(row().foreground != null)

        // The student leaves and comes back when the class is over (it had no end time, so it ended at its start).
        lessonStarting(inMinutes = -120)
        // Pausing and resuming the page is expected to load the lesson again.
        lesson.pause().resume()
        val liveStatus = ViewModelProvider(page)[LessonsExploreViewModel2::class.java].liveStatusLive
        // Waits until the live status says to show metadata and the first row has lost its
        // foreground.
        idleUntil { liveStatus.value?.shouldShowMetaData == true && row().foreground == null }

        assertEquals(null, row().foreground)
    }
}
