/*
 * Drives the exam discussion screen under Robolectric against a MockWebServer whose dispatcher
 * answers from JSON files the tests write into a temporary folder. Each test writes its responses
 * first, then opens the screen the way another activity would: it calls ExamDoubtActivity.start on
 * a bare host and builds the activity from the intent recorded there. Both tests poll the main
 * looper with a 20-second cap, since responses arrive off the main thread and only reach the views
 * once queued work is run. The second test changes the app-wide theme and AppCompat's static
 * delegate set, so it puts both back in a finally block.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.discussion

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.doubt.answer.DoubtsFragment
import app.prefs.AppPrefs
import app.ui.util.ThemeUtils
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.material.tabs.TabLayout
import databinding.DoubtItemBinding
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowDialog
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExamDoubtActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        // The dispatcher is set before start so the very first request is already served from the
        // folder.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // Publishes the server's root URL, trailing slash included, under ServerAddress.SETTING so
        // requests go to this run's port.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        // Cleared before shutdown so no later test keeps a URL whose port is closed.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun anExamsDiscussionOpensItsPostsUnderTheExamsTitle() {
        // The file name encodes the request path plus its query, entityType=target and
        // entityId=exam1, so the exam id passed to start below has to be exam1.
        File(folder.root, "api/v2/doubt@entityType=target&entityId=exam1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"doubts":[{"_id":"d1","entityType":"target","entityId":"exam1",
               "details":{"text":"Is the tier 2 syllabus changed?"},"user":{"_id":"u2","name":"Asha"},"likes":3,"answersCount":1,"on":"2024-03-05T10:00:00Z"}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the exam screen's "Discussion" tile (SpecificExamFragment) opens it.
        ExamDoubtActivity.start(host, "exam1", "SSC CGL")
        // start only records the intent on the host's shadow; building the activity from that
        // intent gives it exactly the extras start set.
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ExamDoubtActivity::class.java, intent).setup().get()
        // Runs the fragment transactions and posts queued during setup, so the page fragment is
        // attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("SSC CGL", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        // A failed cast here means the frame holds some other fragment.
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as DoubtsFragment
        assertTrue(page.isResumed)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(
            listOf(R.string.all_posts, R.string.my_posts).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // The first tab lists the exam's posts.
        val list = page.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.galde_dex_rv)
        val deadline = System.currentTimeMillis() + 20_000
        // Returns the binding of the first laid-out row that has one, or null while the adapter is
        // empty or no row is laid out yet.
        fun doubtRow() = (0 until (list.adapter?.itemCount ?: 0)).asSequence()
            .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .mapNotNull { DataBindingUtil.getBinding<DoubtItemBinding>(it) }.firstOrNull()
        // Each pass sleeps 50 ms for the response, runs queued main-thread work and lays the list
        // out again, because findViewHolderForAdapterPosition only sees laid-out rows; measure(0,
        // 0) is an unspecified spec and the 1000 by 4000 box leaves room for several rows.
        while (doubtRow() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        }
        // If the deadline passed with no row, the !! throws and the test fails here.
        assertEquals("Is the tier 2 syllabus changed?", doubtRow()!!.doubtMetadata.doubtTextTv.text.toString())
    }

    @Test
    fun inTheDarkThemeTheSubjectPickedInTheDiscussionsFilterReadsOnItsMarkedChip() {
        // The two subjects become the chips of the filter sheet.
        File(folder.root, "api/v2/doubt/exam1/subjects.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"subjects":[{"_id":"s1","name":"Physics"},{"_id":"s2","name":"Chemistry"}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Reads AppCompatDelegate's private static set of live delegates by reflection and empties
        // it, so the night-mode switch next does not reach activities left from earlier tests.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
        // The theme is set before the host and screen are built so both start in it; the finally
        // block resets it to 0.
        AppPrefs.setTheme(1)
        ThemeUtils.applyNightMode()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExamDoubtActivity.start(host, "exam1", "SSC CGL")
        // visible() attaches the window, which the dialog and the width check in chip depend on.
        val controller = Robolectric.buildActivity(ExamDoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible()
        try {
            // Polls every 20 ms for up to 20 seconds and returns without failing; the following !!
            // or assertion reports a timeout.
            fun idleUntil(done: () -> Boolean) {
                val end = System.currentTimeMillis() + 20_000
                while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            }
            // Walks the latest showing dialog's views one depth level at a time, stopping when a
            // level has no children, and returns the first TextView with exactly this text and a
            // nonzero width; for decor, content, row, chip it visits decor, then content, then
            // row, then chip.
            fun chip(name: String): View? = (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView as? ViewGroup)
                ?.let { generateSequence(listOf<View>(it)) { l -> l.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }.flatten() }
                ?.firstOrNull { it is TextView && it.text.toString() == name && it.width > 0 }
            val filter = controller.get().findViewById<View>(R.id.filter_button)
            idleUntil { filter.visibility == View.VISIBLE }
            // The filter opens the subjects sheet; picking one closes it, and the filter opened again marks it.
            filter.performClick()
            idleUntil { chip("Physics") != null }
            (chip("Physics")!!.parent as View).performClick()
            // Picking a subject closes the sheet; waiting for that keeps the next chip lookups
            // from reading the old dialog.
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
            filter.performClick()
            idleUntil { chip("Chemistry") != null }
            // Waiting for Chemistry first ensures the reopened sheet is laid out before Physics is
            // read.
            val picked = chip("Physics") as TextView
            // The cast throws if the container's background is not a plain color.
            val pickedBack = ((picked.parent as View).background as ColorDrawable).color
            assertNotEquals(((chip("Chemistry")!!.parent as View).background as ColorDrawable).color, pickedBack)
            // 4.5:1 is the usual minimum contrast for normal-size text.
            assertTrue(ColorUtils.calculateContrast(picked.currentTextColor, pickedBack) >= 4.5)
        } finally {
            // The sheet closed first, as the back key closes it (GaldeDexFragment.onStop's dismiss of an open one throws once stopped).
            ShadowDialog.getLatestDialog()?.dismiss()
            // Runs the dismissal before the screen is paused and stopped.
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
            (delegates.get(null) as MutableCollection<*>).clear()
            AppPrefs.setTheme(0)
            ThemeUtils.applyNightMode()
        }
    }
}
