/*
 * Opens pages in the dark night mode under Robolectric and measures each shown text's contrast.
 * Mock responses are written into a temporary folder and the server's URL goes under
 * ServerAddress.SETTING. A student and token are stored in AppPrefs, and the theme is switched
 * before any activity is built. texts() collects a subtree's shown, non-blank TextViews, behind()
 * works out the colour under a view by climbing its parents, and unreadable() compares the two
 * through ColorUtils. Pages load asynchronously, so idleUntil drains the main looper until a
 * condition holds; each finally block resets the theme, destroys opened activities and stops the
 * server.
 */
package com.dornerio.tbapp.android

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.material.shape.MaterialShapeDrawable
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.android.controller.ActivityController
import server.DataFolderDispatcher
import server.Online
import java.io.File

/** The dark theme: the pages a student opens read clearly against what is behind their text. */
@RunWith(RobolectricTestRunner::class)
class DarkThemePagesTest {

    /**
     * A fresh folder for each test holds that test's response files.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Drains the main looper and sleeps 20 ms until done() holds or 20 seconds pass. It never
     * fails by itself, leaving the following assertions to report a page that did not load.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Gives one solid colour for the drawable kinds it knows. State and level containers resolve
     * to their current child, and a bitmap is sampled at its centre pixel. Any other kind, such as
     * a ripple or vector, gives null, so behind() looks further out.
     */
    private fun colour(d: Drawable?): Int? = when (d) {
        is ColorDrawable -> d.color
        is GradientDrawable -> d.color?.defaultColor
        is MaterialShapeDrawable -> d.fillColor?.defaultColor
        is DrawableContainer -> colour(d.current)
        is android.graphics.drawable.BitmapDrawable -> d.bitmap.getPixel(d.bitmap.width / 2, d.bitmap.height / 2)
        else -> null
    }

    /** The colour drawn behind [v]: its own or its nearest painted parent's, down to the window's. */
    private fun behind(v: View): Int {
        // A CardView paints its card colour rather than its background drawable, so that colour is
        // read first.
        val own = (v as? CardView)?.cardBackgroundColor?.defaultColor ?: colour(v.background)
        // Computed only when needed; past the root view it falls back to the theme's
        // colorBackground.
        val under = { (v.parent as? View)?.let { behind(it) } ?: android.util.TypedValue().also {
            v.context.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data }
        // Example: a half-transparent black, 0x80000000, over white composites to a mid grey near
        // 0xFF7F7F7F, while an opaque colour ends the climb.
        return when {
            own == null || Color.alpha(own) == 0 -> under()
            Color.alpha(own) < 255 -> ColorUtils.compositeColors(own, under())
            else -> own
        }
    }

    /**
     * Hidden subtrees are skipped whole. A TextView counts only with non-blank text and a laid-out
     * width, and other leaf views add nothing.
     */
    private fun texts(v: View): List<TextView> = when {
        !v.isShown -> emptyList()
        v is TextView -> if (v.text.isNotBlank() && v.width > 0) listOf(v) else emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Each text shown in [v], with its contrast against what is behind it, that reads under 4.5:1. */
    private fun unreadable(v: View) = texts(v).map { it.text.toString() to ColorUtils.calculateContrast(it.currentTextColor, behind(it)) }
        .filter { it.second < 4.5 }

    /**
     * Exact, whole-text match among the shown texts only.
     */
    private fun View.find(text: String): View? = texts(this).firstOrNull { it.text.toString() == text }

    @Test
    fun inTheDarkThemeTheCoursesPageDrawerADoubtAndTheReferralLeaderboardRead() {
        // Responses for the courses page, the drawer menu, a doubt, the referral leaderboard and
        // the Select tab. The last group answers several further endpoints with empty data.
        val files = mapOf(
            "api/v2/target-super-groups/categories.json" to """{"success":true,"data":[{"tsgId":"t1","tsgTitle":"SSC Exams","order":1},
                {"tsgId":"t2","tsgTitle":"Banking Exams","order":2}]}""",
            "api/v1/courses/popular.json" to """{"success":true,"data":[{"_id":"c1","titles":"SSC CGL Course"}]}""",
            "api/v1/hamburger-menu.json" to """{"success":true,"data":{"items":[
                {"title":"Refer and earn","subTitle":"Invite your friends","deeplink":"app://home/referral"},
                {"title":"Dark theme","type":"theme"}]}}""",
            "api/v2/doubts/global@skip=0.json" to """{"success":true,"data":{"doubts":[{"_id":"d1","entityId":"e1",
                "details":{"text":"Why is the sky blue?"},"user":{"_id":"u2","name":"Asha"},"likes":1,"answersCount":0,
                "on":"2024-05-01T10:00:00Z","tags":[{"_id":"s1","name":"Physics","type":"subject"}]}]}}""",
            "api/v2/doubts/global.json" to """{"success":true,"data":{"doubts":[]}}""",
            "api/v2/students/referrals/leaderboard.json" to """{"success":true,"data":{"leaderBoardDetails":[
                {"appCount":5,"count":7,"name":"Ravi","nonAppCount":2,"point":70,"rank":1,"sid":"s2","sum":350}],
                "studentDetails":{"appCount":1,"count":1,"nonAppCount":0,"point":10,"rank":9,"sid":"s1","sum":50}}}""",
            "api/v1/students/premium-info.json" to """{"success":true,"data":{"isPremium":false}}""",
            "api/v1/mclass-series/super-groups.json" to """{"success":true,"data":{"superGroups":[]}}""",
            "api/v1/mclass-series/lessons.json" to """{"success":true,"data":{"lessons":[]}}""",
            // Today's two classes (no modules yet), their access and progress.
            "api/v1/students/me/class-schedule.json" to """{"success":true,"data":{"classes":[{"_id":"k1","titles":"SSC Maths"},{"_id":"k2","titles":"SSC English"}]}}"""
        ) + listOf("k1", "k2").flatMap { listOf("api/v2/courses/$it/access.json" to """{"success":true,"data":{}}""",
            "api/v2/class/$it/student/s1.json" to """{"success":true,"data":{"classes":{}}}""") } + listOf("api/v2/classes/toast", "api/v1/courses/upcoming", "api/v1/referrals/card", "api/v2/scholarship-tests",
            "api/v2/scholarship-tests/survey", "api/v2/students/emi/pending").associate { "$it.json" to """{"success":true,"data":{}}""" }
        files.forEach { (path, json) -> File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json) }
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        AppPrefs.init(app)
        // A token and a student with id s1 are stored before launch; s1 also names the progress
        // files of the two classes.
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(Student().apply { _id = "s1"; name = "Asha" })
        // The stored dark choice, applied as the application applies it at start; activities of earlier
        // tests (held by their EventBus subscriptions) are not recreated with it.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
        // Night mode is set before any activity of this test is built; finally reverses it in the
        // same order with setTheme(0).
        AppPrefs.setTheme(1)
        ThemeUtils.applyNightMode()
        // Every controller built is kept, so that finally can tear them down in reverse order.
        val opened = mutableListOf<ActivityController<*>>()
        try {
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // The launcher is found through the package manager's MAIN/LAUNCHER resolution rather
            // than by class, then built with that same intent.
            val launcher = app.packageManager.resolveActivity(main, 0)!!.activityInfo.name
            opened += Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), main).setup()
            // The launcher is expected to start the dashboard, and its recorded intent is replayed
            // into a DashboardActivity.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(DashboardActivity::class.java.name, next.component!!.className)
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().visible().also { opened += it }.get()
            val page = dashboard.findViewById<View>(R.id.flContent)
            // The page is dark.
            assertTrue(ColorUtils.calculateLuminance(behind(page)) < 0.2)

            // The Courses page it opens on: its categories under their title, and the popular course.
            idleUntil { page.find("SSC CGL Course") != null }
            // The courses page must show its heading, both categories and the popular course.
            assertTrue(listOf("Course categories", "SSC Exams", "Banking Exams", "SSC CGL Course").all { page.find(it) != null })
            assertEquals(emptyList<Any>(), unreadable(page))

            // The drawer's rows, the drawer opened.
            val rows = dashboard.findViewById<LinearLayout>(R.id.drawer_items)
            // The menu response has two items, so two rows mark a loaded drawer.
            idleUntil { rows.childCount == 2 }
            // Climbs from the rows to the enclosing DrawerLayout and opens its start drawer
            // without animation, so the rows are shown at once.
            generateSequence(rows as View) { it.parent as? View }.filterIsInstance<DrawerLayout>().first().openDrawer(GravityCompat.START, false)
            shadowOf(Looper.getMainLooper()).idle()
            // The rows' shown texts in order: the referral row's title and subtitle, then the
            // theme row's title alone.
            assertEquals(listOf("Refer and earn", "Invite your friends", "Dark theme"), texts(rows).map { it.text.toString() })
            assertEquals(emptyList<Any>(), unreadable(rows))

            // A doubt on the doubts tab: its writer and question.
            dashboard.findViewById<View>(R.id.button_doubts).performClick()
            idleUntil { page.find("Why is the sky blue?") != null }
            // Climbs from the question's text to the container with id doubt_cl, so the check
            // covers the whole doubt card.
            val doubt = generateSequence(page.find("Why is the sky blue?")) { it.parent as? View }.first { it.id == R.id.doubt_cl }
            assertTrue(doubt.find("Asha") != null)
            assertEquals(emptyList<Any>(), unreadable(doubt))

            // The referral page's leaderboard (the drawer's row opens it): the top row and the student's own.
            rows.getChildAt(0).performClick()
            // Looked up again on every call, since the leaderboard's views appear only after the
            // referral page loads.
            val board = { dashboard.findViewById<ViewGroup?>(R.id.leaderboard_ll) }
            // The response has one leader row plus the student's own entry; four or more children
            // counts as loaded.
            idleUntil { (board()?.childCount ?: 0) >= 4 }
            val ranks = board()!!
            // Rank 1 for Ravi, and rank 9 for the student, shown as You.
            assertTrue(listOf("#1", "Ravi", "#9", "You").all { ranks.find(it) != null })
            assertEquals(emptyList<Any>(), unreadable(ranks))

            // The Select tab's date strip: each date over its day, opened on today, selected.
            dashboard.findViewById<View>(R.id.select_courses_rl).performClick()
            // Looked up again on each call, because the strip can be replaced by a new one.
            val strip = { dashboard.findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.date_rv) }
            idleUntil { strip()?.find(app.getString(R.string.today)) != null }
            val dates = strip()!!
            assertTrue(dates.find(app.getString(R.string.today)) != null)
            // At least four shown texts must be in the strip.
            assertTrue(texts(dates).size >= 4)
            assertEquals(emptyList<Any>(), unreadable(dates))
            // Tomorrow, tapped on a student's day of two classes: the strip stays, tomorrow selected and readable.
            val tomorrow = dates.getChildAt((0 until dates.childCount).first { dates.getChildAt(it).findViewById<View>(R.id.dayText)
                .let { d -> d is TextView && d.text == app.getString(R.string.today) } } + 1)
            // Tomorrow is the attached child after the one whose dayText reads the today string.
            // Its date text and adapter position are kept, because the position stays usable if
            // the strip is rebuilt and the child view does not.
            val tomorrowsDate = tomorrow.findViewById<TextView>(R.id.dateText).text.toString()
            val tomorrowsPosition = dates.getChildAdapterPosition(tomorrow)
            // The page's date row (its shouldAutoScroll is cleared once a day's classes have loaded): today's
            // load lands first, so that it does not select today again after tomorrow's. A changed date row may
            // come back as a new strip (the first commit's MixedItemDiffCallback), which starts at its first
            // date: the user scrolls it to tomorrow.
            val dateRow = { (generateSequence(strip() as View?) { it.parent as? View }.filterIsInstance<RecyclerView>().drop(1)
                .firstOrNull()?.adapter as? ListAdapter<*, *>)?.currentList?.filterIsInstance<DailyScheduleDateResponse>()?.firstOrNull() }
            // dateRow skips the strip itself and takes its nearest RecyclerView ancestor, whose
            // ListAdapter's current list holds the DailyScheduleDateResponse row.
            idleUntil { dateRow()?.shouldAutoScroll == false }
            // Scrolled so that the holder at that position is bound before it is clicked.
            strip()!!.scrollToPosition(tomorrowsPosition)
            shadowOf(Looper.getMainLooper()).idle()
            strip()!!.findViewHolderForAdapterPosition(tomorrowsPosition)!!.itemView.performClick()
            // Waits for the model to mark tomorrow selected with autoscroll still off, so today's
            // load cannot pull the selection back.
            idleUntil { dateRow()?.let { it.dailyScheduleDateList[tomorrowsPosition].isSelected && !it.shouldAutoScroll } == true }
            // Scrolled again in case a new strip came back at its first date.
            strip()?.scrollToPosition(tomorrowsPosition)
            shadowOf(Looper.getMainLooper()).idle()
            // The selected date is expected to read in white.
            assertTrue(strip()?.isShown == true && texts(strip()!!).any { it.text == tomorrowsDate && it.currentTextColor == Color.WHITE })
            assertEquals(emptyList<Any>(), unreadable(strip()!!))
        } finally {
            (delegates.get(null) as MutableCollection<*>).clear()
            AppPrefs.setTheme(0)
            ThemeUtils.applyNightMode()
            // Reverse order destroys the dashboard before the launcher that started it.
            opened.reversed().forEach { it.pause().stop().destroy() }
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun inTheDarkThemeTheDiscussionsSubjectFilterAndItsSearchRead() {
        // The tag's title is lower case; the page is expected to show it as Physics.
        File(folder.root, "api/v1/doubt-tags/filter@type=subject.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"data":{"tags":[{"_id":"s1","title":"physics","type":"subject","count":4}]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        AppPrefs.init(app)
        // AppContextHolder is given the application before the filter activity is built.
        appcontext.AppContextHolder.init(app)
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
        AppPrefs.setTheme(1)
        ThemeUtils.applyNightMode()
        var opened: ActivityController<*>? = null
        try {
            // As the discussion's filter button opens it: the subjects page, a subject searched for.
            val filter = Robolectric.buildActivity(com.dornerio.tbapp.doubt.globalFilters.GlobalDoubtsFilterActivity::class.java)
                .setup().visible().also { opened = it }.get()
            val content = filter.findViewById<View>(android.R.id.content)
            idleUntil { content.find("Physics") != null }
            // Climbs from the Physics text to the row that is a direct child of the RecyclerView,
            // so the whole row is checked.
            assertEquals(emptyList<Any>(), unreadable(generateSequence(content.find("Physics")) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }))
            val search = filter.findViewById<android.widget.SearchView>(com.dornerio.tbapp.doubt.R.id.exam_sv)
            // Expanding the search view shows its text field, and the query is set without being
            // submitted.
            search.isIconified = false
            search.setQuery("phy", false)
            shadowOf(Looper.getMainLooper()).idle()
            // The typed query must be shown inside the search view.
            assertTrue(search.find("phy") != null)
            assertEquals(emptyList<Any>(), unreadable(search))
        } finally {
            (delegates.get(null) as MutableCollection<*>).clear()
            AppPrefs.setTheme(0)
            ThemeUtils.applyNightMode()
            opened?.pause()?.stop()?.destroy()
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
