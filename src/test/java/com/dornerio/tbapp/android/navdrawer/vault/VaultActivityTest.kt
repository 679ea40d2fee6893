/*
 * Robolectric tests for VaultActivity, each launched the way the app does it: VaultActivity.start
 * runs on a plain Activity, and the intent it starts is then handed to buildActivity. The first
 * test uses no server. It checks the single tile shown, then posts EventVaultItem clicks on
 * EventBus and reads which activity is started next. The other two tests point
 * ServerAddress.SETTING at a MockWebServer that serves JSON files from a TemporaryFolder through
 * DataFolderDispatcher, then poll the main looper until the lists fill and drive real touch events
 * through tap. Each server test clears the property and shuts the server down in finally.
 */
package com.dornerio.tbapp.android.navdrawer.vault

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.referral.viewmodel2.VaultFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.navdrawer.vault.search.UserLibrarySearchActivity
import com.dornerio.tbapp.android.navdrawer.vault.videos.CyroLiaActivity
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import appcontext.AppContextHolder
import de.greenrobot.event.EventBus
import dialogs.RemoveSavedItemDialog
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.shadows.ShadowToast
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class VaultActivityTest {

    /**
     * Runs every task queued on Robolectric's paused main looper, so that posted work and started
     * activities happen before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measures the list at an exact 1080 px width and at most 1920 px height, then lays it out at
     * the measured height, so its adapter's rows become children that getChildAt can reach.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    @Test
    fun theRoutersVaultShowsTheSavedKindsAndATileOpensItsPage() {
        // This activity only serves as the context for start; its shadow records the intent it
        // would start.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        VaultActivity.start(from)
        // nextStartedActivity pops the recorded intent, so the VaultActivity is built with
        // whatever extras start put on it.
        val activity = Robolectric.buildActivity(VaultActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idle()

        // No network in tests: the page shows the grid with the downloaded videos' tile only.
        val page = activity.supportFragmentManager.fragments.single() as VaultFragment
        assertEquals(View.VISIBLE, page.binding.scrollView.visibility)
        val rows = page.binding.firstListRv
        rows.layOut()
        // The first row of firstListRv holds a nested grid, which needs its own layout pass before
        // its tiles exist.
        val tiles = rows.getChildAt(0).findViewById<RecyclerView>(R.id.vault_grid_rv)
        tiles.layOut()
        assertEquals(1, tiles.adapter!!.itemCount)
        tiles.getChildAt(0).performClick()
        idle()
        // Each read of nextStartedActivity takes the intent off the queue, so every later
        // assertion sees only the activity started by the action just before it.
        assertEquals(DownloadCourseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Online the grid has the other kinds; their taps open the saved videos and saved questions.
        EventBus.getDefault().post(EventVaultItem.OnClick(VaultItem(ItemType.SAVED_VIDEOS, "Saved videos", 0)))
        // Idling runs any work the event handling posted to the main looper before the started
        // intent is read.
        idle()
        assertEquals(CyroLiaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        EventBus.getDefault().post(EventVaultItem.OnClick(VaultItem(ItemType.SAVED_QUESTIONS, "Saved questions", 0)))
        idle()
        assertEquals(NorraRioActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Each test gets a new empty folder. The JSON files written into it are served by request
     * path, as the file names used here show.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Collects the text of every TextView under view, depth first in child order; other leaf views
     * add nothing. For example, a row holding a title and a subtitle yields [title, subtitle].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the middle of [target] as a finger would: down and up on [root] at that point. */
    private fun tap(root: View, target: View) {
        val r = IntArray(2).also { root.getLocationInWindow(it) }
        val t = IntArray(2).also { target.getLocationInWindow(it) }
        // Computes the target's centre relative to root. For example, with root at (0, 100) and a
        // 48×48 target at (900, 300), x = 900 − 0 + 24 = 924 and y = 300 − 100 + 24 = 224.
        val x = (t[0] - r[0] + target.width / 2).toFloat()
        val y = (t[1] - r[1] + target.height / 2).toFloat()
        val now = SystemClock.uptimeMillis()
        // The events go to root, so normal hit testing picks the view under that point; the tap
        // misses if the target is covered or off-screen.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun aRecentlySavedLessonIsRemovedThroughItsMenu() {
        // Builds a recently saved response in which each lesson's id is the first letter of its
        // title: lessons("Algebra", "Geometry") gives ids "A" and "G".
        fun lessons(vararg titles: String) = titles.joinToString(",", """{"success":true,"data":{"lessons":[""", "]}}") {
            """{"id":"${it.take(1)}","title":"$it"}"""
        }
        val recent = File(folder.root, "api/v1/saved-entities/recent.json").apply { parentFile!!.mkdirs() }
        recent.writeText(lessons("Algebra", "Geometry"))
        // This file is the reply to the DELETE of a lesson.
        File(folder.root, "api/v1/saved-entities/lessons.json").writeText("""{"success":true}""")
        // The server stand-in; a removal takes the lesson off its recently saved list.
        val deletes = CopyOnWriteArrayList<String>()
        val standIn = DataFolderDispatcher(folder.root)
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // On a DELETE, the path and lessonId are recorded, and recent.json is rewritten
                // before the reply, so the next fetch of the recently saved list returns Geometry
                // only.
                if (request.method == "DELETE") {
                    deletes += request.requestUrl!!.run { "$encodedPath?lessonId=${queryParameter("lessonId")}" }
                    recent.writeText(lessons("Geometry"))
                }
                return standIn.dispatch(request)
            }
        }
        server.start()
        // Set after start, because server.url needs the port the server was given.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            AppContextHolder.init(RuntimeEnvironment.getApplication())
            AppPrefs.init(RuntimeEnvironment.getApplication())
            Online.mark()
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            VaultActivity.start(from)
            // visible() attaches the window, so views get real sizes and receive dispatched
            // touches; tap depends on both.
            val activity = Robolectric.buildActivity(VaultActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
            val page = activity.supportFragmentManager.fragments.single() as VaultFragment
            val rows = page.binding.secondListRv
            // A single 20 s deadline covers both waits below. Sleeping lets the network reply
            // arrive off the main thread, and idling then delivers it.
            val deadline = System.currentTimeMillis() + 20_000
            // Three items are awaited: the Recently saved heading and the two lessons.
            while ((rows.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
            // Under the kinds' grid: the recently saved lessons, scrolled to.
            page.binding.scrollView.scrollTo(0, rows.top)
            idle()
            // The filter drops every other text in the rows, so only the order of these three is
            // checked.
            assertEquals(listOf("Recently saved", "Algebra", "Geometry"), texts(rows).filter { it in listOf("Recently saved", "Algebra", "Geometry") })

            // The lesson's options icon opens its menu; Remove lesson asks, and Remove removes it.
            val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click throttle
            tap(rows, row.findViewById(R.id.option_iv))
            val label = row.findViewById<TextView>(R.id.delete_text)
            val at = IntArray(2).also { label.getLocationInWindow(it) }
            assertEquals("Remove lesson", label.text.toString())
            // The label must be shown, have a size and lie wholly within the decor view's height,
            // so that a tap at its centre can reach it.
            assertTrue(label.isShown && label.width > 0 && label.height > 0 && at[1] >= 0 && at[1] + label.height <= activity.window.decorView.height)
            tap(rows, label)
            // Tapping Remove lesson shows RemoveSavedItemDialog under this tag, and its positive
            // button confirms the removal.
            val dialog = activity.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") as RemoveSavedItemDialog
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waits, within the same deadline, until only the heading and one lesson remain.
            while ((rows.adapter?.itemCount ?: 0) != 2 && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }

            // Exactly one DELETE is expected, for lesson id "A", the first letter of Algebra.
            assertEquals(listOf("/api/v1/saved-entities/lessons?lessonId=A"), deletes)
            assertEquals(2, rows.childCount)
            assertTrue(texts(rows).contains("Geometry") && !texts(rows).contains("Algebra"))
            assertEquals("You removed a saved lesson", ShadowToast.getTextOfLatestToast())
        } finally {
            // Cleared even when an assertion fails, so later tests do not inherit a dead server
            // address.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
    @Test
    fun aTouchOnTheSearchBarOpensTheLibrarySearch() {
        // Two lessons are enough to fill the lists; this test only needs the first row's search
        // bar.
        File(folder.root, "api/v1/saved-entities/recent.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"lessons":[{"id":"A","title":"Algebra"},{"id":"G","title":"Geometry"}]}}""")
        val server = MockWebServer()
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            AppContextHolder.init(RuntimeEnvironment.getApplication())
            AppPrefs.init(RuntimeEnvironment.getApplication())
            Online.mark()
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            VaultActivity.start(from)
            val activity = Robolectric.buildActivity(VaultActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
            val page = activity.supportFragmentManager.fragments.single() as VaultFragment
            val deadline = System.currentTimeMillis() + 20_000
            var bar: View? = null
            // Polls until the search bar in the first row of firstListRv has a height, which means
            // the row is bound and laid out. If the row never appears, bar stays null and bar!!
            // below fails.
            while ((bar?.height ?: 0) == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20); idle()
                bar = page.binding.firstListRv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.search_bar)
            }
            val root = activity.window.decorView
            val at = IntArray(2).also { bar!!.getLocationInWindow(it) }
            assertEquals("Search your saved items", bar!!.findViewById<TextView>(R.id.hint).text.toString())
            // The bar must lie wholly inside the window's height, so that a tap at its centre
            // lands on it.
            assertTrue(bar.isShown && bar.width > 0 && at[1] >= 0 && at[1] + bar.height <= root.height)

            // The tap is sent to the decor view, so the touch passes through the whole window
            // hierarchy down to the bar.
            tap(root, bar)
            assertEquals(UserLibrarySearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
