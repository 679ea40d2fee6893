/*
 * Opens a paid course the way the course lists do, through SelvoLiaActivity.launcher from a plain
 * activity, against a MockWebServer that answers from JSON files written into a temporary folder.
 * Each test writes the product, access and page data it needs, then drives the screen. The
 * dashboard test reads the section cards, checks their layout and checks the module-list intent.
 * The study-plan tests tap through tabs and rows with touch() and check either the
 * ModuleListActivity that starts or the access sheet. The server and its address property are set
 * up before each test and torn down after it, and idleUntil() waits for background network work to
 * reach the main looper.
 */
package com.dornerio.tbapp.android.selvoLia

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.prefs.AppPrefs
import app.zenretec.SelvoLiaFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardFragment
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.network.ServerAddress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import com.dornerio.tbapp.libs.DateUtils3
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A paid course opened as the course lists open it, on what the server stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaActivityPaidCourseTest {

    /**
     * JUnit gives each test a fresh folder; this is the root the dispatcher answers from.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    /**
     * Kept as a field so each test can call markPaid on it after writing its access file.
     */
    private lateinit var dispatcher: DataFolderDispatcher

    @Before
    fun startStandIn() {
        dispatcher = DataFolderDispatcher(folder.root)
        server.dispatcher = dispatcher
        server.start()
        // The app reads the server address from this JVM-wide property; the @After method clears
        // it.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Creates any missing parent folders first, so a path such as api/v2/courses/c1/access.json
     * can be written in one call; an existing file is overwritten.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Same polling as in the other tests: up to 20 seconds, running the main looper every 20 ms.
     * It returns on timeout without failing.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Goes from the activity's single SelvoLiaFragment to its single SelvoLiaDashboardFragment
     * child and returns that child's view. singleOrNull makes the result null while either
     * fragment is missing or there are two of it, so the call can be polled before the screen is
     * built.
     */
    private fun dashboard(activity: SelvoLiaActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SelvoLiaFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SelvoLiaDashboardFragment>()?.singleOrNull()?.view

    /**
     * Collects the text of every TextView under the view, depth first in child order, whether
     * visible or not. A null view, or any other kind of view, gives an empty list.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPaidPremiumCoursesDashboardShowsItsSectionsWhichOpenTheirModulesAndNoBuyBar() {
        // Product and access answers for course c1; the access answer says the course is bought
        // and premium.
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Algebra","servesFrom":["app"]}}}""")
        write("api/v2/courses/c1/access.json", """{"success":true,"data":{"access":true,"isPremium":true,"isSkillCourse":false}}""")
        dispatcher.markPaid("api/v2/courses/c1/access")
        // The progress marks m1 completed. So the first section, with m1 and m2, reads 1/2, and
        // the second, with m3 and m4, reads 0/2.
        write("api/v1/classes/c1/dashboard.json", """{"success":true,"data":{
            "classProperties":{"classType":{"type":"Self Paced"}},
            "classProgress":{"modules":[{"id":"m1","status":"completed"}]},
            "result":[
            {"sectionId":"s1","title":"Linear Equations","modules":[{"id":"m1","name":"Solving for x","type":"Video"},{"id":"m2","name":"Graphs","type":"Notes"}]},
            {"sectionId":"s2","title":"Quadratics","modules":[{"id":"m3","name":"Roots","type":"Notes"},{"id":"m4","name":"Vertex","type":"Video"}]}]}}""")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        // A bare activity to launch from; its shadow records the intent the launcher starts.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An error on the main thread while the course opens would end the program: collected here.
        val crashes = mutableListOf<Throwable>()
        // Under Robolectric the main looper's tasks run on the test thread, so swapping this
        // thread's handler catches errors raised while the course opens. The finally block
        // restores the old handler whatever happens.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        val activity = try {
            SelvoLiaActivity.launcher.launch(from, SelvoLiaBundle("c1", "Algebra"))
            // nextStartedActivity hands over the intent the launcher built, so the activity gets
            // the same extras a real launch would give it.
            Robolectric.buildActivity(SelvoLiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get().also {
                idleUntil { "Quadratics" in texts(dashboard(it)) }
                // Half a second after its tabs are made the course screen turns to its opening tab.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        } finally {
            // Restoring the earlier handler limits the swap to the launch itself.
            thread.uncaughtExceptionHandler = handler
        }
        // Comparing with an empty list puts any collected errors into the failure message.
        assertEquals(emptyList<Throwable>(), crashes)

        // The course's tab row stands over its pages, not on them.
        val tabs = activity.findViewById<View>(R.id.purchased_courses_tl)
        // The tab row must have a height, and its bottom must be at or above the pager's top.
        assertTrue(tabs.height > 0 && tabs.bottom <= activity.findViewById<View>(R.id.purchased_courses_vp).top)
        // Each section card tells how many of its modules are done; both cards are on screen, one
        // under the other, as wide as the list.
        val page = dashboard(activity)!!
        val list = page.findViewById<RecyclerView>(R.id.dashboard_rv)
        val cards = (0 until list.childCount).map { list.getChildAt(it) }
        // For each card: the section title, the module count, and completed over total modules,
        // all taken from the dashboard JSON above.
        assertEquals(listOf("Linear Equations", "2 modules", "1/2 Modules completed"), texts(cards[0]))
        assertEquals(listOf("Quadratics", "2 modules", "0/2 Modules completed"), texts(cards[1]))
        // Every card fills the list's width and has a height.
        assertTrue(cards.all { it.width == list.width && it.height > 0 })
        // The second card starts at or below the first card's bottom and ends within the list's
        // height.
        assertTrue(cards[1].top >= cards[0].bottom && cards[1].bottom <= list.height)
        // The student has bought the course: no buy bar.
        assertFalse(page.findViewById<View>(R.id.buy_course_tv).isShown)

        // The first card is section s1; clicking it should start ModuleListActivity.
        cards[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val modules = shadowOf(activity).nextStartedActivity
        assertEquals(ModuleListActivity::class.java.name, modules.component!!.className)
        // The section reaches the module list as a parcelable SelvoLiaSectionBundle stored under
        // sectionBundle.
        assertEquals("s1", modules.getParcelableExtra<SelvoLiaSectionBundle>("sectionBundle")!!.sectionId)
    }

    /** The view showing [text] on screen under [view], if any. */
    private fun shown(view: View, text: String): View? = when {
        // A match must be a TextView with exactly this text and with isShown true. Otherwise the
        // children are searched depth first, and the first match wins.
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    /** Waits for [text] on screen and touches its middle as a finger would. */
    private fun touch(root: View, text: String) {
        // Waits for the text first, so a touch can follow a screen that is still loading over the
        // network.
        idleUntil { shown(root, text) != null }
        val target = shown(root, text)!!
        // The root's and the target's positions in the window; their difference puts the touch in
        // the root's own coordinates.
        val r = IntArray(2).also { root.getLocationInWindow(it) }
        val t = IntArray(2).also { target.getLocationInWindow(it) }
        // Centre of the target: a target at x 120, 200 wide, inside a root at x 0 gives 120 + 100
        // = 220.
        val x = (t[0] - r[0] + target.width / 2).toFloat()
        val y = (t[1] - r[1] + target.height / 2).toFloat()
        val now = SystemClock.uptimeMillis()
        // A DOWN and then an UP at the same point and time, sent through the root, so normal touch
        // routing chooses the view that handles the tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        // A second of looper time lets the click, and any delayed work it posts, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Study plan, Subject-wise, a subject's chip: its chapter row touched opens the chapter's module list. */
    @Test
    fun aStudyPlanSubjectsChapterRowOpensItsModules() {
        // Here the class type is on the product answer itself, and no dashboard file is written.
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Algebra","servesFrom":["app"],
            "classProperties":{"classType":{"type":"Self Paced"}}}}}""")
        write("api/v2/courses/c1/access.json", """{"success":true,"data":{"access":true,"isPremium":true,"isSkillCourse":false}}""")
        dispatcher.markPaid("api/v2/courses/c1/access")
        // Two subjects; Arithmetic is sub1.
        write("api/v2/products/c1/subjects.json", """{"data":{"subjects":[{"_id":"sub1","name":"Arithmetic"},{"_id":"sub2","name":"Geometry"}]}}""")
        // The unfiltered sections list has s1 and s3.
        write("api/v2.2/products/c1/sections.json", """{"success":true,"data":{"sections":[{"_id":"s1","name":"Number System"},{"_id":"s3","name":"Triangles"}]}}""")
        // A second sections file, named for subjects=sub1, lists s1 and s2. Percentages appears
        // only here, so once it is on screen the list shown is the one for the Arithmetic chip.
        write("api/v2.2/products/c1/sections@subjects=sub1.json", """{"success":true,"data":{"sections":[{"_id":"s1","name":"Number System"},{"_id":"s2","name":"Percentages"}]}}""")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelvoLiaActivity.launcher.launch(from, SelvoLiaBundle("c1", "Algebra"))
        val activity = Robolectric.buildActivity(SelvoLiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Touches go through the window's decor view, which holds the whole screen.
        val root = activity.window.decorView
        // Each touch waits for its own label, so the steps go in order: the tab, then the mode,
        // then the chip.
        touch(root, "Study plan")
        touch(root, "Subject-wise")
        touch(root, "Arithmetic")
        idleUntil { shown(root, "Percentages") != null }

        // Number System is s1, so the module list must open for s1.
        touch(root, "Number System")
        val modules = shadowOf(activity).nextStartedActivity
        // The safe calls make a missing intent fail as an assertion rather than as an exception.
        assertEquals(ModuleListActivity::class.java.name, modules?.component?.className)
        assertEquals("s1", modules.getParcelableExtra<SelvoLiaSectionBundle>("sectionBundle")!!.sectionId)
    }

    /** Study plan, Daily plan, today's module touched while one of the course's instalments falls due in 3 days: the access sheet says it is due. */
    @Test
    fun aModuleTouchedWhileAnInstalmentIsDueOpensTheAccessSheetSayingItIsDue() {
        // One clock reading serves every date below, so today's class day, the schedule time and
        // the due date all agree.
        val now = System.currentTimeMillis()
        // Inside this test, the name server refers to this date formatter and hides the class's
        // MockWebServer field.
        val server = { date: Date -> DateUtils3.formatDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
        // The due date is three days after now.
        val due = server(Date(now + TimeUnit.DAYS.toMillis(3)))
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Algebra","servesFrom":["app"]}}}""")
        write("api/v2/courses/c1/access.json", """{"success":true,"data":{"access":true,"isPremium":true,"isSkillCourse":false}}""")
        dispatcher.markPaid("api/v2/courses/c1/access")
        write("api/v1/classes/c1/dashboard.json", """{"success":true,"data":{"classProgress":{"modules":[]},
            "result":[{"sectionId":"s1","title":"Linear Equations","modules":[{"id":"m1","name":"Algebra notes","type":"Notes"}]}]}}""")
        // Course c1's second instalment, i2, is unpaid, listed in duePayments and due on that
        // date. The second entry belongs to course c2.
        write("api/v2/students/emi/pending.json", """{"success":true,"details":[{"_id":"p1","productId":"c1","productName":"Algebra","pendingAmount":1000,
            "gracePeriod":2,"duePayments":["i2"],"instalmentPayments":[{"instalmentId":"i1","installmentNumber":1,"dueOn":"2026-01-05T00:00:00.000Z","status":"paid"},
            {"instalmentId":"i2","installmentNumber":2,"dueOn":"$due","status":"unpaid"}]},{"_id":"p2","productId":"c2","productName":"Geometry",
            "pendingAmount":1000,"gracePeriod":2,"duePayments":["j1"],"instalmentPayments":[{"instalmentId":"j1","installmentNumber":1,"dueOn":"$due","status":"unpaid"}]}]}""")
        // The class-day key is today's date in dd-MM-yyyy and lists m1 and m2, so today's plan
        // holds those modules.
        write("api/v1/products/c1/class-days.json", """{"success":true,"data":{"dayModules":{"${DateUtils3.formatDate(Date(now), "dd-MM-yyyy")}":["m1","m2"]}}}""")
        write("api/v2/class/c1/student.json", """{"success":true,"data":{"classes":{"classId":"c1","modules":[]}}}""")
        // curTime is the same now, in the server's date format.
        write("api/v1/students/me/class-schedule.json", """{"curTime":"${server(Date(now))}","data":{"classes":[{"_id":"c1","titles":"Algebra",
            "moduleEntities":[{"_id":"m1","name":"Algebra notes","type":"Notes","availableFrom":"2026-12-01T05:00:00Z"},
            {"_id":"m2","name":"Solving for x","type":"Video","availableFrom":"2026-12-01T05:00:00Z"}]}]}}""")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelvoLiaActivity.launcher.launch(from, SelvoLiaBundle("c1", "Algebra"))
        val activity = Robolectric.buildActivity(SelvoLiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        // Waits for the dashboard before switching tabs, so the course data has loaded first.
        idleUntil { "Linear Equations" in texts(dashboard(activity)) }
        touch(root, "Study plan")
        // Today's row opens by itself (a touch on its date would close it again).
        touch(root, "Algebra notes")

        // The latest dialog shown is taken to be the access sheet; the !! fails if no dialog was
        // shown.
        val sheet = ShadowDialog.getLatestDialog()!!
        val message = sheet.findViewById<TextView>(R.id.desc_tv)
        assertEquals("Your next EMI is due soon. Pay it to keep your access.", message.text.toString())
        val pay = sheet.findViewById<View>(R.id.pay_cl)
        // The message must be shown, have a height and end above the pay area, which must also be
        // shown.
        assertTrue(message.isShown && message.height > 0 && message.bottom <= pay.top && pay.isShown)
    }
}
