package com.dornerio.tbapp.android.navdrawer.vault.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserLibrarySearchActivityTest {

    @Test
    fun aSearchOfTheSavedItemsWithNoNetworkShowsTheNoNetworkState() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The vault's search bar.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        UserLibrarySearchActivity.start(opener)
        val activity = Robolectric.buildActivity(UserLibrarySearchActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()

        activity.findViewById<SearchView>(R.id.search_view).setQuery("algebra", true)
        val noNetwork = activity.findViewById<View>(R.id.empty_state_no_network_container)
        val end = System.currentTimeMillis() + 20_000
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tab_layout).visibility)
        assertEquals("Searching results for \"algebra\"", activity.findViewById<TextView>(R.id.searching_tv).text.toString())
    }
}
