/*
 * Starts the single-doubt page with no network and checks the toolbar title. It then polls until
 * the no-network view shows and the loading spinner is gone.
 */
package com.dornerio.tbapp.doubt.doubt

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DoubtActivityTest {

    @Test
    fun offlineADoubtShowsTheNoNetworkStateUnderItsTitle() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), DoubtActivity::class.java)
            .putExtra("doubt_bundle", DoubtBundle(productId = "p1", doubtId = "d1"))
        val activity = Robolectric.buildActivity(DoubtActivity::class.java, intent).setup().get()

        // The title string comes from the resource module's R class, not this module's.
        assertEquals(activity.getString(com.dornerio.tbapp.resource_module.R.string.doubt_and_discussion_title),
            activity.findViewById<Toolbar>(R.id.toolbar_actionbar).title.toString())
        // Offline (Robolectric reports no internet) the page's request fails and the no-network state replaces the loading one.
        val error = activity.findViewById<View>(R.id.empty_state_no_network)
        // Each round sleeps 100 ms so the failing request can finish off the main thread, then
        // drains the main looper so the result reaches the views; 200 rounds bound the wait to
        // about 20 seconds.
        repeat(200) {
            if (error.visibility != View.VISIBLE) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_state_progress_bar).visibility)
    }
}
