/*
 * Checks that CourseCategoryFragment, opened for a category whose page cannot load, shows its
 * no-network container and hides its course list. App preferences and the context holder are set
 * up first. The fragment is created from a bundle with category id, name and class type and added
 * synchronously to a FragmentActivity. The main looper is then pumped until the container appears.
 */
package app.coursecategory

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseCategoryFragmentTest {

    @Test
    fun aCategoryPageThatCannotLoadShowsTheNoNetworkState() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's views inflate under an
        // AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = CourseCategoryFragment.newInstance(Bundle().apply {
            putString("categoryId", "c1")
            putString("categoryName", "Banking")
            putString("classType", "Both")
        })
        // commitNow attaches the fragment at once, so requireView returns its view on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val noNetwork = fragment.requireView().findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        // Polls for up to 20 seconds; if the container never becomes visible, the assertion below
        // fails.
        val end = System.currentTimeMillis() + 20_000
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(com.dornerio.tbapp.R.id.recycler_view).visibility)
    }
}
