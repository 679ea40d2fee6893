/*
 * Tests the course screen against a MockWebServer whose dispatcher serves JSON files from a
 * temporary folder; @Before starts it and points the app at it through a system property, and
 * @After clears the property and stops it. Each test writes the answers it needs, starts the
 * course screen from a plain activity's intent, and waits with idleUntil for network data to reach
 * the views. The tests cover the course page and a subject's curriculum, the free demo's tabs and
 * modules on a 360 dp phone, the demo page after the activity is recreated, a download held back
 * until storage is allowed, and a subject with no name.
 */
package com.dornerio.tbapp.android.courseScreen

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import course.curriculum.CourseCurriculumFragment
import course.curriculum.WhatIsCoveredFragment
import de.greenrobot.event.EventBus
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
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class CourseActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own server and
     * its own folder.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        // The dispatcher reads the folder lazily, so files written later in a test are still
        // served.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The property is set before any screen is built, so every screen in a test talks to this
        // server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Creates any missing parent folders, then writes the file the dispatcher reads for that path.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Collects the non-empty text of every TextView under view, depth first in child order, so
     * first() is the first text met in that order; views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the queued main-looper work and sleeps 20 ms in a loop until the condition holds or 20
     * seconds pass; it never fails on its own, so the assertion after it reports a timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** An unbought course c1 ("Maths Foundation", subject Algebra) with a free demo of a class, a video, notes and a quiz; a student signed in. */
    private fun writeFreeDemo() {
        write(
            "api/v2_1/products/c1.json",
            """{"success":true,"data":{"hasPurchased":false,"product":{"_id":"c1","titles":"Maths Foundation","isDemoModuleAvail":true,"items":[],
               "classInfo":{"marketingTags":{"learnSkill":[]},"testimonials":[],"faqs":[]},"classProperties":{"instructors":[],"classType":{"type":"Self Paced"}}}}}"""
        )
        write("api/v1/products/c1/subjects.json", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Algebra"}]}}""")
        write("api/v2.2/classes/c1/demo.json", """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"sectionModule":[
            {"sectionId":"sec1","id":"l1","name":"Divisibility Rules - Live Class","type":"Live Class","order":1,"startTime":"2026-12-20T10:00:00Z"},
            {"sectionId":"sec1","id":"m1","name":"Ratio basics","type":"Video","order":2},
            {"sectionId":"sec2","id":"n1","name":"Algebra Formula Notes","type":"Notes","order":3},
            {"sectionId":"sec2","id":"q1","name":"Algebra Warm-up Quiz","type":"Quiz","order":4}]}}""")
        // The student file is named after the id saved below, student-1, so the two must change
        // together.
        write("api/v2/class/c1/student/student-1.json", """{"success":true,"data":{"classes":{}}}""")
        // The notes entity carries one resource, Formulae.pdf, which the notes screen later lists.
        write("api/v2_1/demoentities/n1.json", """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"classInfo":{"id":"c1","titles":"Maths Foundation",
            "isPremium":false,"url":"maths-foundation","availTill":"2027-12-31T00:00:00Z"},"entity":{"_id":"n1","type":"Notes","name":"Algebra Formula Notes",
            "description":"","createdOn":"2026-12-01T10:00:00Z","updatedOn":"2026-12-01T10:00:00Z","availableFrom":"2026-12-01T10:00:00Z","servesOn":"",
            "startTime":"","endTime":"","hostingMedium":"","m3u8":"","videoId":"","note":"","languages":["English"],"learningType":{"id":"lt1","name":"Notes"},
            "resourceUrls":[[{"language":"English","name":"Formulae.pdf","url":"https://example.org/f.pdf"}]]}}}""")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        // The token and the student are saved after the answers are written, before any screen
        // starts.
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(com.dornerio.tbapp.models.misc.Student().apply { _id = "student-1" })
    }

    /**
     * Taps the centre of view through the window's decor view, as a finger would, rather than
     * calling performClick, so the tap goes to whichever view is on top at that point. The clock
     * is first advanced one second, which lets listeners that drop early taps accept this one.
     */
    private fun touch(activity: Activity, view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // getLocationInWindow gives the view's top-left corner in window coordinates, so adding
        // half the width and height lands on its centre; for example, a 200 by 100 view at (40,
        // 300) is touched at (140, 350).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = android.os.SystemClock.uptimeMillis()
        // A down event followed by an up event at the same point and time makes one tap.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCoursePageShowsTheCourseItsSubjectsAndAboutAndASubjectOpensItsCurriculum() {
        write(
            "api/v2_1/products/c1.json",
            """{"success":true,"data":{"product":{"_id":"c1","titles":"Maths Foundation","shortDesc":"From numbers to algebra",
               "isDemoModuleAvail":true,"classInfo":{"marketingTags":{"learnSkill":[]},"testimonials":[],"faqs":[]},
               "classProperties":{"instructors":[]}}}}"""
        )
        write("api/v1/products/c1/subjects.json", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Algebra"}]}}""")
        // This demo answer carries no data, only success.
        write("api/v2.2/classes/c1/demo.json", """{"success":true}""")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        // As a course card opens it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start fires an intent from the plain activity, and nextStartedActivity hands that intent
        // to the screen built below.
        CourseActivity.start(from, "Maths Foundation", "c1", false, 0, "")
        val activity = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.course_screen_rv)
        // Waits for both the subject name and the product's short description, since they come
        // from separate answers.
        idleUntil { "Algebra" in texts(list) && "From numbers to algebra" in texts(list) }

        // Row 0 is the course overview and row 1 the first subject.
        val overview = list.getChildAt(0)
        assertEquals("Maths Foundation", overview.findViewById<TextView>(R.id.course_title_tv).text)
        assertEquals(View.VISIBLE, overview.findViewById<View>(R.id.demo_tag_tv).visibility)
        val subject = list.getChildAt(1)
        assertEquals("Algebra", subject.findViewById<TextView>(R.id.subject_name_tv).text)
        // The collected texts serve as the failure message, so a failing run lists every text
        // found.
        assertTrue(texts(list).toString(), "From numbers to algebra" in texts(list))

        // The row takes a tap only 600 ms after the clock's start (a throttled listener).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        subject.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also asserts that exactly one fragment is shown: the curriculum opened for s1.
        val page = activity.supportFragmentManager.fragments.single() as CourseCurriculumFragment
        assertEquals("s1", page.requireArguments().getString("subject_id"))
        // The course list is hidden while the curriculum page is shown.
        assertEquals(View.GONE, list.visibility)
    }

    /** An unbought course's free demo, opened from its page's Free demo tag on a 360 dp phone: the tab row reads each of the four subjects whole; its "Free Demo" tab touched, the demo's class, video, notes and quiz stand one under another; notes and quiz open on a touch. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theFreeDemoTabListsTheDemosNotesAndQuizBesideItsClassAndVideoAndEachOpens() {
        writeFreeDemo()
        // Replaces the subject list written by writeFreeDemo with four subjects, some with long
        // names, so their labels must wrap at 360 dp.
        write("api/v1/products/c1/subjects.json", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Quantitative Aptitude"},
            {"id":"s2","name":"General Intelligence and Reasoning"},{"id":"s3","name":"English Comprehension"},{"id":"s4","name":"General Awareness"}]}}""")
        // As a course card opens it; its Free demo tag opens the demo's page, whose "Free Demo" tab is touched.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseActivity.start(from, "Maths Foundation", "c1", false, 0, "")
        // visible() attaches the window so views get real positions for touches and layout checks,
        // and NATIVE graphics mode gives real text layout for the line and ellipsis checks.
        val course = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible()
        val activity = course.get()
        val list = activity.findViewById<RecyclerView>(R.id.course_screen_rv)
        idleUntil { list.getChildAt(0)?.findViewById<View>(R.id.demo_tag_tv)?.isShown == true }
        touch(activity, list.getChildAt(0).findViewById(R.id.demo_tag_tv))
        val tabs = { activity.findViewById<com.google.android.material.tabs.TabLayout?>(R.id.tab_layout) }
        // Five tabs are expected: Free Demo plus the four subjects.
        idleUntil { tabs()?.tabCount == 5 }
        // Each tab's label stands whole: no line cut short, none broken inside a word (the row scrolls).
        shadowOf(Looper.getMainLooper()).idle()
        // A tab view may hold several TextViews; the single one that is shown is taken as the
        // label.
        val labels = (0 until tabs()!!.tabCount).map { tabs()!!.getTabAt(it)!!.view }
            .map { tab -> (0 until tab.childCount).map { tab.getChildAt(it) }.filterIsInstance<TextView>().single { it.isShown } }
        assertEquals(listOf("Free Demo", "Quantitative Aptitude", "General Intelligence and Reasoning", "English Comprehension", "General Awareness"), labels.map { it.text.toString() })
        // A label passes when it has width, no line is ellipsized, and every line after the first
        // starts right after a space; for example, General Intelligence and Reasoning broken after
        // "Intelligence " passes, while a break inside "Intelligence" fails.
        assertTrue(labels.all { label -> label.width > 0 && (0 until label.lineCount).all { i ->
            label.layout.getEllipsisCount(i) == 0 && label.layout.getLineStart(i).let { it == 0 || label.text[it - 1] == ' ' } } })
        val demoTab = tabs()!!.getTabAt(0)!!
        assertEquals("Free Demo", demoTab.text)
        touch(activity, demoTab.view)
        val titles = listOf("Divisibility Rules - Live Class", "Ratio basics", "Algebra Formula Notes", "Algebra Warm-up Quiz")
        // The demo's module list sits in a child fragment of a hosted fragment; singleOrNull gives
        // null until exactly one such fragment exists.
        val demo = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<brirerix.BrireRixFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.module_list_rv) }
        // Waits until the fourth row has height, meaning all four rows have been laid out.
        idleUntil { demo()?.let { rv -> rv.childCount == 4 && rv.getChildAt(3).height > 0 } == true }
        val modules = demo()!!
        val rows = (0 until modules.childCount).map { modules.getChildAt(it) }
        assertEquals(titles, rows.map { texts(it).first() })
        // Each row fills the list's width and is shorter than half the list's height, so no single
        // row takes over the page.
        assertTrue(rows.all { it.isShown && it.width == modules.width && it.height in 1 until modules.height / 2 })
        assertTrue(rows.zipWithNext().all { (a, b) -> b.top >= a.bottom })
        // Each title stands inside its row's edge, none flush against the screen's.
        fun left(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0]
        // The title's left edge in window coordinates must lie right of its row's left edge.
        assertTrue(rows.all { left(it.findViewById(R.id.title)) > left(it) })
        // The notes open on the notes screen, the quiz on its module screen, each under the Free Demo section.
        touch(activity, rows[2])
        // nextStartedActivity removes the intent it returns, so each tap is checked against its
        // own intent.
        val notes = shadowOf(activity).nextStartedActivity
        assertEquals(com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity::class.java.name, notes?.component?.className)
        // The notes screen shows the demo's pdf under a toolbar of one line that names the notes.
        val notesPage = Robolectric.buildActivity(com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity::class.java, notes).setup().visible()
        val pdfs = notesPage.get().findViewById<RecyclerView>(R.id.attachments_list)
        idleUntil { pdfs.childCount == 1 }
        val toolbar = notesPage.get().findViewById<View>(R.id.toolbar_actionbar)
        assertEquals(listOf("Formulae.pdf"), texts(pdfs).take(1))
        // The toolbar must name the notes and be under a quarter of the window's height, and the
        // first pdf row must start below the toolbar.
        assertTrue("Algebra Formula Notes" in texts(toolbar) && toolbar.height < notesPage.get().window.decorView.height / 4 &&
            IntArray(2).also { pdfs.getChildAt(0).getLocationInWindow(it) }[1] >= toolbar.bottom)
        // The notes screen is torn down before the course screen is touched again.
        notesPage.pause().stop().destroy()
        touch(activity, rows[3])
        val quiz = shadowOf(activity).nextStartedActivity
        assertEquals(com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity::class.java.name, quiz?.component?.className)
        // The demo page's back arrow returns to the course page.
        touch(activity, (modules.parent as View).findViewById(R.id.toolbar_navigation_iv))
        // After going back, no fragments remain, the course list shows again and the activity
        // stays open.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty() && list.isShown && !activity.isFinishing)
        course.pause().stop().destroy()
    }

    /** The Free demo page shown, the phone turned (the activity made again): the demo's rows stand one under another over the course page's hidden list, the tab row reads each tab once and the subject's tab lists its chapters; Back shows the course page. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theFreeDemoPageReadsAsBeforeAfterTheTurn() {
        writeFreeDemo()
        // The chapters answer for s1 lists two sections, which the subject's tab must show.
        write("api/v1/products/c1/subject-schedule@subjectId=s1.json", """{"success":true,"data":{"sections":[{"id":"sec1","name":"Number System"},{"id":"sec2","name":"Geometry"}]}}""")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseActivity.start(from, "Maths Foundation", "c1", false, 0, "")
        val course = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible()
        val first = course.get().findViewById<RecyclerView>(R.id.course_screen_rv)
        idleUntil { first.getChildAt(0)?.findViewById<View>(R.id.demo_tag_tv)?.isShown == true }
        touch(course.get(), first.getChildAt(0).findViewById(R.id.demo_tag_tv))
        // Waits for the demo's four rows, so the activity is recreated while the demo page is
        // shown.
        idleUntil { course.get().findViewById<View?>(R.id.module_list_rv)?.let { it is RecyclerView && it.childCount == 4 } == true }
        // recreate destroys and rebuilds the activity as a rotation does; from here course.get()
        // returns the new instance.
        course.recreate()
        val activity = course.get()
        val modules = { activity.findViewById<RecyclerView?>(R.id.module_list_rv) }
        idleUntil { modules()?.let { it.childCount == 4 && it.getChildAt(3).height > 0 } == true }
        // Two more seconds let late tasks run, so the checks see the settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val list = activity.findViewById<RecyclerView>(R.id.course_screen_rv)
        assertTrue(!list.isShown)
        val rows = (0 until modules()!!.childCount).map { modules()!!.getChildAt(it) }
        assertEquals(listOf("Divisibility Rules - Live Class", "Ratio basics", "Algebra Formula Notes", "Algebra Warm-up Quiz"), rows.map { texts(it).first() })
        assertTrue(rows.all { it.isShown && it.height > 0 } && rows.zipWithNext().all { (a, b) -> b.top >= a.bottom })
        // The tab row counts each tab once; the subject's tab, touched, lists its chapters one under another.
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // Exactly Free Demo and Algebra are expected, so no tab may be added a second time after
        // recreation.
        assertEquals(listOf("Free Demo", "Algebra"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        touch(activity, tabs.getTabAt(1)!!.view)
        // Picks the one curriculum list that is shown with two rows; any other curriculum list
        // that is hidden or differently filled is ignored.
        val chapters = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CourseCurriculumFragment>()
            .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) }.singleOrNull { it.isShown && it.childCount == 2 } }
        idleUntil { chapters()?.getChildAt(1)?.height?.let { it > 0 } == true }
        val sections = (0 until chapters()!!.childCount).map { chapters()!!.getChildAt(it) }
        assertEquals(listOf("Number System", "Geometry"), sections.map { texts(it).single { t -> t in listOf("Number System", "Geometry") } })
        assertTrue(sections.all { it.isShown && it.height > 0 } && sections[1].top >= sections[0].bottom &&
            IntArray(2).also { chapters()!!.getLocationInWindow(it) }[0] == 0)
        // Back is sent through the dispatcher, as the system back key would send it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty() && list.isShown && "Maths Foundation" in texts(list))
        course.pause().stop().destroy()
    }

    /** A curriculum download on the Free demo page asks for storage; once the student allows it, the file is fetched. */
    @Test
    fun aCurriculumDownloadThatAskedForStorageIsFetchedOnceItIsAllowed() {
        writeFreeDemo()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseActivity.start(from, "Maths Foundation", "c1", false, 0, "")
        val activity = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // openFreeDemo is called directly instead of through a touch on the demo tag.
        activity.openFreeDemo()
        shadowOf(Looper.getMainLooper()).idle()
        // The free demo page is the WhatIsCoveredFragment that receives the permission result
        // below.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WhatIsCoveredFragment>().single()

        // The event goes to the default EventBus; with storage not yet granted, no download may be
        // queued.
        EventBus.getDefault().post(CurriculumDownloadClickEvent(Curriculum(title = "Syllabus", url = "https://files.example/syllabus.pdf"), "c1", "Maths Foundation", "CurriculumDownloaded"))
        shadowOf(Looper.getMainLooper()).idle()
        val downloads = activity.getSystemService(DownloadManager::class.java)
        // A request count of 0 shows the download waits for the permission.
        assertEquals(0, shadowOf(downloads).requestCount)
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission is granted on the shadow first, so a recheck inside the page finds it,
        // and request code 3 is the code the page is expected to have asked with.
        page.onRequestPermissionsResult(3, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals(1, shadowOf(downloads).requestCount)
    }

    /** A subject without a name on the Free demo page: the tab row reads Free Demo and the named subject, one tab a page. */
    @Test
    fun aSubjectWithoutANameAddsNoTabToTheFreeDemoPage() {
        writeFreeDemo()
        // Subject s2 has no name field at all.
        write("api/v1/products/c1/subjects.json", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Algebra"},{"id":"s2"}]}}""")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseActivity.start(from, "Maths Foundation", "c1", false, 0, "")
        val course = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible()
        val list = course.get().findViewById<RecyclerView>(R.id.course_screen_rv)
        idleUntil { list.getChildAt(0)?.findViewById<View>(R.id.demo_tag_tv)?.isShown == true }
        touch(course.get(), list.getChildAt(0).findViewById(R.id.demo_tag_tv))
        val tabs = { course.get().findViewById<com.google.android.material.tabs.TabLayout?>(R.id.tab_layout) }
        // Waits until any tab exists, then checks the whole tab row at once.
        idleUntil { (tabs()?.tabCount ?: 0) > 0 }
        assertEquals(listOf("Free Demo", "Algebra"), (0 until tabs()!!.tabCount).map { tabs()!!.getTabAt(it)!!.text.toString() })
        course.pause().stop().destroy()
    }
}
