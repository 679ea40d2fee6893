/*
 * Opens the global doubts filter screen under Robolectric against a MockWebServer that answers
 * from JSON files in a temporary folder; the server is set as the app's address before each test
 * and cleared after. One test checks the two tabs, subjects then others, and the visible apply and
 * clear buttons. The other writes one tag list per filter type, reports a network with internet,
 * ticks one row on each tab by its text, and checks that apply closes the screen and stores both
 * ticked ids, which DoubtRepository reads back as a comma-separated string.
 */
package com.dornerio.tbapp.doubt.globalFilters

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher

@RunWith(RobolectricTestRunner::class)
class GlobalDoubtsFilterActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started in
     * startStandIn and shut down in stopStandIn.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The app reads its server address from this property; server.url("/") gives the root URL
        // with the chosen port.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun theFilterOpensOnItsSubjectAndOtherPagesWithApplyAndClear() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(GlobalDoubtsFilterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Tab titles must come in this order: subjects first, then others.
        assertEquals(
            listOf(R.string.title_subjects, R.string.title_others).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.apply_button).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clear_button).visibility)
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly, case included; the
     * JSON titles are lowercase, so the test expects the rows to show them capitalised.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /**
     * Returns the first CompoundButton in depth-first order, whether a checkbox, switch or radio
     * button.
     */
    private fun View.firstCheckBox(): CompoundButton? = when (this) {
        is CompoundButton -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstCheckBox() }
        else -> null
    }

    @Test
    fun applyStoresTheSubjectsTickedOnBothPagesForTheDoubtLists() {
        // One reply file per type value, named after the type query; mkdirs makes the folders for
        // both files.
        File(folder.root, "api/v1/doubt-tags/filter@type=subject.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"data":{"tags":[{"_id":"s1","title":"physics","type":"subject","count":4},
               {"_id":"s2","title":"chemistry","type":"subject","count":2}]}}"""
        )
        File(folder.root, "api/v1/doubt-tags/filter@type=other.json").writeText(
            """{"data":{"tags":[{"_id":"o1","title":"current affairs","type":"other","count":3},
               {"_id":"o2","title":"reasoning","type":"other","count":1}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Gives the active network the internet capability, so code that asks ConnectivityManager
        // sees a connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // As the doubts tab's filter button opens it; it opens on the other filters.
        val activity = Robolectric.buildActivity(GlobalDoubtsFilterActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // A view's y in window coordinates, used to compare rows with the tabs across parents.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // The student ticks a subject of each page: each row lies below the tabs, as wide as the page.
        listOf(1 to "Reasoning", 0 to "Physics").forEach { (page, title) ->
            tabs.getTabAt(page)!!.select()
            // The rows load off the main thread, so the loop both idles the looper and sleeps in
            // real time, for up to 20 s, until the title is shown; the others page is ticked
            // first, then subjects.
            val end = System.currentTimeMillis() + 20_000
            while (content.find(title)?.isShown != true && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Climbs from the title to the ancestor whose parent is the RecyclerView, which is the
            // row's item view.
            val row = generateSequence(content.find(title)) { it.parent as? View }.first { it.parent is RecyclerView }
            assertTrue(title, row.isShown && at(row) >= at(tabs) + tabs.height && row.width == (row.parent as View).width && row.width == content.width)
            // Setting isChecked directly fires the button's change listener, not a click.
            row.firstCheckBox()!!.isChecked = true
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.findViewById<View>(R.id.apply_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        // s1 is Physics and o2 is Reasoning; comparing sets ignores the order in which the ids
        // were stored.
        assertEquals(setOf("s1", "o2"), DoubtRepository().getFilterSubjectIds().split(",").toSet())
    }
}
