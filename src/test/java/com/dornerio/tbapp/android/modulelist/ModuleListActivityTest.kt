/*
 * Tests ModuleListActivity, the list of one course section's modules, under Robolectric against a
 * MockWebServer answering from JSON files written into a temporary folder. There is no @Before:
 * each test that loads data writes its files, gives the folder to a DataFolderDispatcher, starts
 * the server and sets ServerAddress.SETTING itself, and @After clears the setting and shuts the
 * server down. Screens are built from the intents the app starts, and lists are awaited by polling
 * the main looper. Rows are found by their texts and tapped by performClick or by touch events
 * sent through the window.
 */
package com.dornerio.tbapp.android.modulelist

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import unnamed.UnpurchasedModuleListFragment

/**
 * JUnit makes a new instance for each test, so each test gets its own server and folder.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleListActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Started only by the tests that need data; the back-button test never starts it.
     */
    private val server = MockWebServer()

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * The same depth-first flattening of TextView texts as in the download tests; here a row's
     * first text is taken as its title.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A section of a course the student has not bought, on its module list, each kind of module a row with its date. */
    @Test
    fun aNotPurchasedSectionListsAllItsModulesWithTheirDates() {
        // One module of each of the eight types; the list must show all eight in this order.
        val types = listOf("Live Class", "Video", "Notes", "Quiz", "Test", "Practice", "Lesson", "Assignment")
        // Module ids m0 to m7 follow the list index, and each module is named "<type> 1". All
        // share one startTime and one availableFrom.
        File(folder.root, "api/v1/classes/c1/sections@sections=s1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"sections":[{"_id":"s1","name":"Algebra","modules":[""" +
                types.mapIndexed { i, type -> """{"id":"m$i","name":"$type 1","type":"$type","startTime":"2026-12-20T10:00:00Z",
                    "availableFrom":"2026-12-01T10:00:00Z"}""" }.joinToString(",") + "]}]}}")
        // The server starts only after the section file exists.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.application = context
        val bundle = ModuleListBundle("Algebra", "c1", "s1", false, false, 499, null)
        // The activity is built from an explicit intent carrying both bundles as extras under
        // these keys.
        val intent = Intent(context, ModuleListActivity::class.java)
            .putExtra("moduleListBundle", bundle)
            .putExtra("sectionBundle", SelvoLiaSectionBundle("c1", "s1"))
        val activity = Robolectric.buildActivity(ModuleListActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_fl)
        // In this not-purchased case the container must hold the unpurchased list fragment.
        assertTrue(page is UnpurchasedModuleListFragment)
        val list = activity.findViewById<RecyclerView>(R.id.module_list_rv)
        // Polls for up to 20 s for all eight items without asserting; a short list then fails the
        // row assertions.
        val end = System.currentTimeMillis() + 20_000
        while ((list.adapter?.itemCount ?: 0) < types.size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // AT_MOST with a height of 20000 lets the list size itself to its content, tall enough for
        // all eight rows to be laid out as children; layout then uses that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Each row's first text is its title, in the order the file lists the types.
        assertEquals(types.map { "$it 1" }, rows.map { texts(it).first() })
        // Every row fills the 1080 width and has a height.
        assertTrue(rows.all { it.width == 1080 && it.height > 0 })
        // drop(1).take(1) takes a row's second text, or nothing if there is none, so a missing
        // date shortens the list and fails the equality instead of throwing. Row 0, the Live
        // Class, shows its startTime; row 2, the Notes, shows its availableFrom.
        assertEquals(listOf("20 Dec, 10:00 AM", "01 Dec, 10:00 AM"), texts(rows[0]).drop(1).take(1) + texts(rows[2]).drop(1).take(1))
    }

    /** A bought course's section, opened as the course dashboard opens it: its name beside the back button, which goes back. */
    @Test
    fun aBoughtSectionsModuleListShowsItsNameBesideTheBackButton() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.application = context
        // The caller only records the intent ModuleListActivity.start builds, which is read back
        // from its shadow below.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ModuleListActivity.start(caller, ModuleListBundle("Algebra", "c1", "s1", false, true, 0, null),
            SelvoLiaSectionBundle("c1", "s1").apply { sectionName = "Linear equations" })
        val activity = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Runs the posted work that fills the toolbar before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val title = activity.findViewById<TextView>(R.id.toolbar_title_tv)
        val back = activity.findViewById<View>(R.id.toolbar_navigation_iv)
        // The toolbar shows the section's own name from the section bundle, not the course name in
        // the module bundle.
        assertEquals("Linear equations", title.text.toString())
        // Both views must be laid out, and the title must begin at or past the back button's right
        // edge, so they do not overlap.
        assertTrue(back.width > 0 && title.width > 0 && title.left >= back.right)
        back.performClick()
        // The back button finishes the activity.
        assertTrue(activity.isFinishing)
    }

    /** A bought section's module list, opened as the course dashboard opens it: a tapped video opens its video page, a tapped practice its start. */
    @Test
    fun aTappedVideoOpensItsVideoPageAndATappedPracticeItsStart() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        write("api/v1/classes/c1/sections@sections=s1.json", """{"success":true,"data":{"sections":[{"_id":"s1","name":"Algebra","modules":[
            {"id":"m1","name":"Ratio basics","type":"Video","curTime":"2026-12-15T10:00:00Z","availableFrom":"2026-12-01T10:00:00Z"},
            {"id":"p1","name":"Ratio practice","type":"Practice","curTime":"2026-12-15T10:00:00Z","availableFrom":"2026-12-01T10:00:00Z"}]}]}}""")
        // The student file's path carries student-1, the id saved for the student below.
        write("api/v2/class/c1/student/student-1.json", """{"success":true,"data":{"classes":{}}}""")
        write("api/v1/class/c1/entity/p1.json", """{"success":true,"data":{"entity":{"_id":"p1","name":"Ratio practice","type":"Practice",
            "hasAccess":true,"qCount":10,"availableFrom":"2024-12-01T10:00:00.000Z","draroTo":{"timeTaken":"0","correct":"0","incorrect":"0",
            "totalStudents":"0","rank":"0","accuracy":"0","marks":"0","totalMarks":"0","partial":"0","speed":"0","skipped":"0"}}}}""")
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        // The token and the student are saved before the screen opens; the student id matches the
        // path of the student file.
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ModuleListActivity.start(caller, ModuleListBundle("Algebra", "c1", "s1", false, true, 0, null), SelvoLiaSectionBundle("c1", "s1"))
        // The controller is kept, not only the activity, so the screen can be paused, stopped and
        // destroyed at the end.
        val screen = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.module_list_rv)
        // Polls for up to 20 s, idling the main looper, then asserts the condition; unlike waitFor
        // in the download tests it has no message.
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertTrue(done())
        }
        idleUntil { list.adapter?.itemCount == 2 }
        // AT_MOST 1920 lets the list take the height of its two rows, which must both fall inside
        // it to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Clicks the row showing title and returns the activity intent that the click started.
        fun tap(title: String): Intent {
            // The row's part that takes the tap (the row, or the card in it).
            fun clickable(v: View): View? = if (v.isClickable) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
            // clickable searches depth-first for the first view that takes clicks, checking the
            // row itself first.
            clickable((0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) })!!.performClick()
            // peek leaves the intent queued and nextStartedActivity then removes it, so each tap
            // returns its own intent.
            idleUntil { shadowOf(screen.get()).peekNextStartedActivity() != null }
            return shadowOf(screen.get()).nextStartedActivity
        }
        val video = tap("Ratio basics")
        assertEquals(CourseVideoActivity::class.java.name, video.component!!.className)
        assertEquals("m1", video.getStringExtra("module_id"))
        // Its page plays it with its controls: the answer says when it became available, not that it is released.
        write("api/v1/class/c1/entity/m1.json", """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"entity":{"_id":"m1",
            "type":"Video","name":"Ratio basics","hasAccess":true,"availableFrom":"2026-12-01T10:00:00Z","hostingMedium":"Vimeo",
            "m3u8":"${server.url("/videos/m1.m3u8")}"}}}""")
        // m1's entity is written only now, before the video page that requests it is built; its
        // m3u8 points back at this server.
        val page = Robolectric.buildActivity(CourseVideoActivity::class.java, video).setup()
        val player = page.get().findViewById<com.google.android.exoplayer2.ui.StyledPlayerView>(R.id.player_view)
        // The media item arrives asynchronously once the entity has loaded.
        idleUntil { player.player?.currentMediaItem != null }
        assertEquals(server.url("/videos/m1.m3u8").toString(), player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // useController: the page keeps the player's own controls.
        assertTrue(player.isShown && player.width > 0 && player.height > 0 && player.useController)
        // Turned on its side, the page plays it on over the whole screen, from where it was.
        player.player!!.seekTo(5_000)
        // The player is first moved to 5,000 ms, so its position after turning shows whether
        // playback carried on from there. +land makes Robolectric resolve landscape resources;
        // configurationChange delivers the new orientation and may recreate the activity.
        RuntimeEnvironment.setQualifiers("+land")
        page.configurationChange(android.content.res.Configuration(page.get().resources.configuration)
            .apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE }).visible()
        // Looked up again through page.get(), which returns the activity after the change,
        // whichever instance that is.
        val turned = page.get().findViewById<com.google.android.exoplayer2.ui.StyledPlayerView>(R.id.player_view)
        idleUntil { turned.player?.currentMediaItem != null }
        // The position must still be the 5,000 ms set before turning.
        assertEquals(5_000L, turned.player!!.currentPosition)
        // Wider than tall: the player fills the landscape screen.
        assertTrue(turned.isShown && turned.width > turned.height && turned.useController)
        // Portrait qualifiers are restored so later pages lay out upright.
        RuntimeEnvironment.setQualifiers("+port")
        // The video page is closed before the next tap, leaving the module list on top.
        page.pause().stop().destroy()
        val practice = tap("Ratio practice")
        // A practice opens SyviRixActivity, not the video page.
        assertEquals(SyviRixActivity::class.java.name, practice.component!!.className)
        val module = Robolectric.buildActivity(SyviRixActivity::class.java, practice).setup()
        val start = module.get().findViewById<TextView>(R.id.module_cta_btn)
        // Waits until both the start button and the practice name are drawn.
        idleUntil { start.isShown && module.get().findViewById<TextView>(R.id.practice_name_tv).isShown }
        assertEquals("Ratio practice", module.get().findViewById<TextView>(R.id.practice_name_tv).text.toString())
        assertTrue(start.width > 0 && start.text.toString() == "Start")
        module.pause().stop().destroy()
        screen.pause().stop().destroy()
    }

    /** A bought section's live classes not started yet, tapped: the page shows when each starts, and within a day its countdown. */
    @Test
    fun aTappedUpcomingLiveClassShowsWhenItStartsAndWithinADayItsCountdown() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // One clock reading anchors both l2's curTime and its start two hours later.
        val now = System.currentTimeMillis()
        // Formats whole seconds in UTC with a literal Z, dropping milliseconds.
        val utc = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // now + 7,200,000 ms, truncated to the second, so between 2 h − 1 s and 2 h after now.
        val soon = utc.format(java.util.Date(now + 2 * 3600_000L))
        // l1 starts far beyond its own curTime; l2 starts two hours after now.
        write("api/v1/classes/c1/sections@sections=s1.json", """{"success":true,"data":{"sections":[{"_id":"s1","name":"Algebra","modules":[
            {"id":"l1","name":"Ratio live","type":"Live Class","curTime":"2026-12-15T10:00:00Z","startTime":"2027-01-05T10:00:00Z"},
            {"id":"l2","name":"Ratio doubts live","type":"Live Class","curTime":"${utc.format(java.util.Date(now))}","startTime":"$soon"}]}]}}""")
        write("api/v2/class/c1/student/student-1.json", """{"success":true,"data":{"classes":{}}}""")
        write("api/v1/class/c1/entity/l1.json", """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"entity":{"_id":"l1",
            "type":"Live Class","name":"Ratio live","hasAccess":true,"startTime":"2027-01-05T10:00:00Z"}}}""")
        write("api/v1/class/c1/entity/l2.json", """{"success":true,"curTime":"${utc.format(java.util.Date(now))}","data":{"entity":{"_id":"l2",
            "type":"Live Class","name":"Ratio doubts live","hasAccess":true,"startTime":"$soon"}}}""")
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ModuleListActivity.start(caller, ModuleListBundle("Algebra", "c1", "s1", false, true, 0, null), SelvoLiaSectionBundle("c1", "s1"))
        val screen = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.module_list_rv)
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertTrue(done())
        }
        idleUntil { list.adapter?.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Taps the row with that title, then builds the started intent as a CourseVideoActivity
        // and returns its controller, so the caller can rotate and close it.
        fun open(title: String): org.robolectric.android.controller.ActivityController<CourseVideoActivity> {
            fun clickable(v: View): View? = if (v.isClickable) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
            clickable((0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) })!!.performClick()
            idleUntil { shadowOf(screen.get()).peekNextStartedActivity() != null }
            return Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup()
        }
        val later = open("Ratio live")
        val laterStart = later.get().findViewById<TextView>(R.id.status_tv)
        idleUntil { laterStart.isShown }
        // More than a day away: only the start line, giving day, month and time.
        assertEquals("Starts on 05 Jan, 10:00 AM", laterStart.text.toString())
        // The countdown view stays hidden for a start this far off.
        assertTrue(laterStart.width > 0 && !later.get().findViewById<View>(R.id.countdown_tv).isShown)
        // Turned on its side, the page still tells when it starts.
        RuntimeEnvironment.setQualifiers("+land")
        // Landscape qualifiers and orientation, as in the video test; the activity may be
        // recreated.
        later.configurationChange(android.content.res.Configuration(later.get().resources.configuration)
            .apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE }).visible()
        // Runs the turned page's posted work before status_tv is read again.
        shadowOf(Looper.getMainLooper()).idle()
        // Read again through later.get(), the activity after the change.
        val turnedStart = later.get().findViewById<TextView>(R.id.status_tv)
        assertTrue(turnedStart.isShown && turnedStart.width > 0 && turnedStart.text.toString() == "Starts on 05 Jan, 10:00 AM")
        // Portrait is restored before the next page opens.
        RuntimeEnvironment.setQualifiers("+port")
        later.pause().stop().destroy()

        val today = open("Ratio doubts live")
        val start = today.get().findViewById<TextView>(R.id.status_tv)
        val countdown = today.get().findViewById<TextView>(R.id.countdown_tv)
        // Waits until both the start line and the countdown are drawn.
        idleUntil { start.isShown && countdown.isShown }
        // soon is parsed back and formatted in the JVM's default time zone with a day, month and
        // 12-hour pattern, so the expected text follows whatever zone the test runs in.
        val local = java.text.SimpleDateFormat("dd MMM, hh:mm a", java.util.Locale.US).format(utc.parse(soon)!!)
        assertEquals("Starts on $local", start.text.toString())
        // The start is under two hours away: at most 2 h because of the truncation, minus the time
        // the test has already run. So the hours read 01; for example, 7,199 s left shows
        // 01:59:59.
        assertTrue(countdown.text.toString(), Regex("Starting in 01:[0-5][0-9]:[0-5][0-9]").matches(countdown.text))
        // The countdown sits below the start line, not beside it.
        assertTrue(start.width > 0 && countdown.width > 0 && countdown.top >= start.bottom)
        today.pause().stop().destroy()
        screen.pause().stop().destroy()
    }

    /** A locked module of a course sold through the passes, touched on its list opened from the curriculum: the passes' sheet opens. */
    @Test
    fun aTouchedLockedModuleOfACourseSoldThroughThePassesOpensThePassesSheet() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        write("api/v1/classes/c1/sections@sections=s1.json", """{"success":true,"data":{"sections":[{"_id":"s1","name":"Number System","modules":[
            {"id":"l1","name":"Divisibility Rules - Live Class","type":"Live Class","startTime":"2026-12-20T10:00:00Z"},
            {"id":"m1","name":"Ratio basics","type":"Video","availableFrom":"2026-12-01T10:00:00Z"}]}]}}""")
        // The course, as its canPurchaseThrough says, is sold through the passes. The same JSON is
        // served and also parsed into the Product handed to the bundle.
        val product = """{"_id":"c1","titles":"Maths","cost":999,"canPurchaseThrough":"globalPass"}"""
        // The product answer reports passCount 2, matching the two passes listed next.
        write("api/v2.1/products/c1.json", """{"success":true,"data":{"product":$product},"valneTroMetadata":{"passCount":2}}""")
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"oldCost":299,"durationInDays":30}]}}""")
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Started with the parsed product, the section name, a premium section bundle and a final
        // flag set to true.
        ModuleListActivity.start(caller, ModuleListBundle("Maths", "c1", "s1", false, false, 999,
            com.google.gson.Gson().fromJson(product, com.dornerio.tbapp.models.course.Product::class.java), "Number System"),
            SelvoLiaSectionBundle("c1", "s1").apply { isPremiumCourse = true }, true)
        // visible() attaches the window, which the touch below needs: the location in the window
        // and dispatch through the decor view act on the attached view tree.
        val screen = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible()
        val list = screen.get().findViewById<RecyclerView>(R.id.module_list_rv)
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertTrue(done())
        }
        // childCount 2 as well as itemCount: both rows must be laid out before one can be touched.
        idleUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Divisibility Rules - Live Class" in texts(it) }
        val root = screen.get().window.decorView
        // The row's top-left in window coordinates; the touch lands at the row's centre.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val now = android.os.SystemClock.uptimeMillis()
        // A down and then an up at the same point and time are sent to the decor view. The touch
        // therefore travels through the view tree and reaches whichever view handles it there,
        // unlike performClick on one chosen view.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        // Looked up by the tag the bottom sheet class declares; null until the sheet is shown.
        fun sheet() = screen.get().supportFragmentManager.findFragmentByTag(pass.bottomsheet.TbPassBottomSheet.tagNameValue)
        // Both pass titles from the passes file must appear in the sheet.
        idleUntil { sheet()?.view?.let { texts(it).containsAll(listOf("Pass Pro", "Pass Basic")) } == true }
        // The sheet's view must be drawn with a real size.
        assertTrue(sheet()!!.requireView().let { it.isShown && it.width > 0 && it.height > 0 })
        screen.pause().stop().destroy()
    }

    /** An unbought course's curriculum, its section with the free demo opened: the demo's module opens its video, a locked one the purchase. */
    @Test
    fun aDemoModuleOfAnUnboughtCourseOpensItsDemoAndALockedOneThePurchase() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        val product = """{"_id":"c1","titles":"Maths","cost":999,"canPurchaseThrough":"globalPass","items":[],
            "classInfo":{"marketingTags":{"learnSkill":[]},"testimonials":[],"faqs":[]},"classProperties":{"instructors":[],"classType":{"type":"Live"}}}"""
        // Two product files: the one under v2_1 also says the course is not purchased, and the one
        // under v2.1 carries the pass count.
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"hasPurchased":false,"product":$product}}""")
        write("api/v2.1/products/c1.json", """{"success":true,"data":{"product":$product},"valneTroMetadata":{"passCount":2}}""")
        write("api/v1/products/c1/subjects.json", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Arithmetic"}]}}""")
        // Two sections; only sec1 has a demo module, l1, according to the demo file.
        write("api/v1/products/c1/subject-schedule.json", """{"success":true,"data":{"sections":[{"id":"sec1","name":"Number System"},{"id":"sec2","name":"Algebra"}]}}""")
        write("api/v2.2/classes/c1/demo.json", """{"success":true,"data":{"sectionModule":[
            {"sectionId":"sec1","id":"l1","name":"Divisibility Rules - Live Class","type":"Live Class","order":1}]}}""")
        // sec1's modules: the demo live class l1 and a video m1 that is not part of the demo.
        write("api/v1/classes/c1/sections@sections=sec1.json", """{"success":true,"data":{"sections":[{"_id":"sec1","name":"Number System","modules":[
            {"id":"l1","name":"Divisibility Rules - Live Class","type":"Live Class","startTime":"2026-12-20T10:00:00Z"},
            {"id":"m1","name":"Ratio basics","type":"Video","availableFrom":"2026-12-01T10:00:00Z"}]}]}}""")
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"oldCost":299,"durationInDays":30}]}}""")
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertTrue(done())
        }
        // Sends a down and an up at the centre of view through the screen's decor view, as a
        // finger touch would.
        fun touch(screen: android.app.Activity, view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val now = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // The course page, its subject, then its curriculum's "Number System", which shows the free demo chip.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        com.dornerio.tbapp.android.courseScreen.CourseActivity.start(from, "Maths", "c1", false, 0, "")
        // visible() so that touches can be dispatched on this screen.
        val course = Robolectric.buildActivity(com.dornerio.tbapp.android.courseScreen.CourseActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible()
        val courseList = course.get().findViewById<RecyclerView>(R.id.course_screen_rv)
        // Waits for the subject from the subjects file.
        idleUntil { "Arithmetic" in texts(courseList) }
        // Advances the main looper's clock by one second, running what falls due, before the
        // touch; the same is done before each later touch.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        touch(course.get(), (0 until courseList.childCount).map { courseList.getChildAt(it) }.first { "Arithmetic" in texts(it) })
        // The curriculum fragment's view once exactly one such fragment is added, otherwise null.
        val page = { course.get().supportFragmentManager.fragments.filterIsInstance<course.curriculum.CourseCurriculumFragment>().singleOrNull()?.view }
        // Algebra, the second section, showing means the curriculum has loaded.
        idleUntil { page()?.let { "Algebra" in texts(it) } == true }
        val sections = page()!!.findViewById<RecyclerView>(R.id.recycler_view)
        val numberSystem = (0 until sections.childCount).map { sections.getChildAt(it) }.first { "Number System" in texts(it) }
        // The demo chip marks Number System, the section with the demo module, and must be drawn
        // with a real size.
        assertTrue(numberSystem.findViewById<View>(R.id.demo_chip).let { it.isShown && it.width > 0 && it.height > 0 })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The touch goes to the section's curriculum_cl area.
        touch(course.get(), numberSystem.findViewById(R.id.curriculum_cl))
        // The module list is started from the application context, so it is read from the
        // application's shadow, not from the course activity's.
        idleUntil { shadowOf(context).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(context).nextStartedActivity).setup().visible()
        val list = screen.get().findViewById<RecyclerView>(R.id.module_list_rv)
        idleUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }
        fun row(title: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
        // Both rows must be drawn with a real size before they are touched.
        assertTrue(listOf("Divisibility Rules - Live Class", "Ratio basics").map { row(it) }.all { it.isShown && it.width > 0 && it.height > 0 })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        touch(screen.get(), row("Divisibility Rules - Live Class"))
        idleUntil { shadowOf(screen.get()).peekNextStartedActivity() != null }
        val demo = shadowOf(screen.get()).nextStartedActivity
        // The demo live class opens its video page for l1.
        assertEquals(CourseVideoActivity::class.java.name, demo.component!!.className)
        assertEquals("l1", demo.getStringExtra("module_id"))
        fun sheet() = screen.get().supportFragmentManager.findFragmentByTag(pass.bottomsheet.TbPassBottomSheet.tagNameValue)
        // No passes sheet for a demo module.
        assertEquals(null, sheet())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The video m1 is not a demo, so touching it opens the passes sheet.
        touch(screen.get(), row("Ratio basics"))
        idleUntil { sheet()?.view?.let { texts(it).containsAll(listOf("Pass Pro", "Pass Basic")) } == true }
        assertTrue(sheet()!!.requireView().let { it.isShown && it.width > 0 && it.height > 0 })
        screen.pause().stop().destroy()
        course.pause().stop().destroy()
    }

    /** An unbought course's section with a demo quiz, opened as its curriculum opens it: the demo quiz touched opens its attempt, the locked one the purchase. */
    @Test
    fun aDemoQuizTouchedOpensItsAttemptAndALockedQuizThePurchase() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // Two quizzes; only q1 is named as a demo below.
        write("api/v1/classes/c1/sections@sections=sec2.json", """{"success":true,"data":{"sections":[{"_id":"sec2","name":"Algebra","modules":[
            {"id":"q1","name":"Algebra Warm-up Quiz","type":"Quiz","startTime":"2026-12-20T10:00:00Z"},
            {"id":"q2","name":"Algebra Quiz","type":"Quiz","startTime":"2026-12-21T10:00:00Z"}]}]}}""")
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"oldCost":299,"durationInDays":30}]}}""")
        write("api/v2.1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Maths","cost":999}},"valneTroMetadata":{"passCount":2}}""")
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        // The Product handed to the bundle says the course is sold through the passes.
        val product = com.google.gson.Gson().fromJson("""{"_id":"c1","titles":"Maths","cost":999,"canPurchaseThrough":"globalPass"}""", com.dornerio.tbapp.models.course.Product::class.java)
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // demoModuleIds lists q1, so q1 is the demo and q2 is locked.
        ModuleListActivity.start(caller, ModuleListBundle("Maths", "c1", "sec2", false, false, 999, product, "Algebra", demoModuleIds = listOf("q1")), SelvoLiaSectionBundle("c1", "sec2"))
        val screen = Robolectric.buildActivity(ModuleListActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible()
        val list = screen.get().findViewById<RecyclerView>(R.id.module_list_rv)
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertTrue(done())
        }
        // Idles one second of looper time, finds the row by title, checks that it spans the list's
        // width, then touches its centre through the decor view.
        fun touch(title: String) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            assertTrue(row.width == list.width && row.height > 0)
            val now = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                screen.get().window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        }
        // Both rows must be laid out before the first touch.
        idleUntil { list.childCount == 2 }
        touch("Algebra Warm-up Quiz")
        idleUntil { shadowOf(screen.get()).peekNextStartedActivity() != null }
        val attempt = shadowOf(screen.get()).nextStartedActivity
        // Compared as one list, so a failure shows both the class and the test id.
        assertEquals(listOf(com.dornerio.tbapp.revampedTest.TestAttemptActivity::class.java.name, "q1"), listOf(attempt.component!!.className, attempt.getStringExtra("test_id")))
        fun sheet() = screen.get().supportFragmentManager.findFragmentByTag(pass.bottomsheet.TbPassBottomSheet.tagNameValue)
        // The demo quiz opens its attempt without the passes sheet.
        assertEquals(null, sheet())
        touch("Algebra Quiz")
        // The locked quiz opens the passes sheet, showing both passes.
        idleUntil { sheet()?.view?.let { texts(it).containsAll(listOf("Pass Pro", "Pass Basic")) } == true }
        screen.pause().stop().destroy()
    }
}
