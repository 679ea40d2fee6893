/*
 * Checks that the all-courses page, added into a real dashboard activity with no server reachable,
 * swaps its list for the no-network state once its course load fails. The prefs and context
 * holders are set up before the activity is built. The page is added with commitNow, so its view
 * exists at once. The test then polls the main looper until the no-network container is visible or
 * twenty seconds pass. Finally it checks that the list is hidden and that a labelled Retry sits
 * below the state's first child.
 */
package app.allcourses

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.android.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllCoursesFragmentTest {

    @Test
    fun theAllCoursesPageThatCannotLoadShowsTheNoNetworkStateInPlaceOfItsList() {
        val context = RuntimeEnvironment.getApplication()
        // Both holders are initialised before setup() creates the activity and the page, so they
        // are ready if creation reads them.
        AppPrefs.init(context)
        AppContextHolder.init(context)
        // The courses tab makes this page in the home; the home is its listener and payment host.
        val home = Robolectric.buildActivity(DashboardActivity::class.java).setup().visible().get()
        val page = AllCoursesFragment.newInstance()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val noNetwork = page.requireView().findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        // The failed load arrives asynchronously in real time, so the loop alternates draining
        // main-looper tasks with short sleeps; on timeout the assertion below reports the failure.
        val end = System.currentTimeMillis() + 20_000
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, page.requireView().findViewById<View>(com.dornerio.tbapp.R.id.list).visibility)
        // The state is on screen: its message over a labelled Retry.
        val retry = noNetwork.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
        // isShown needs the container and all its ancestors visible, and width > 0 shows Retry was
        // laid out. Its top at or below the bottom of the container's first child places it under
        // the message.
        assertTrue(noNetwork.isShown && retry.width > 0 && retry.top >= (noNetwork as ViewGroup).getChildAt(0).bottom)
        assertEquals("RETRY", retry.text.toString())
    }
}
