package com.dornerio.tbapp.doubt.doubt

import android.content.Intent
import android.os.Looper
import android.view.View
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DoubtsActivityTest {

    @Test
    fun globalDoubtsOpenOnThreeTabsAndOfflineShowTheNetworkState() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val intent = Intent(app, DoubtsActivity::class.java).putExtra("doubts_bundle", DoubtsBundle("", "global"))
        val activity = Robolectric.buildActivity(DoubtsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(
            listOf(R.string.all_doubts_title, R.string.my_doubts_title, R.string.your_answers).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // The global feed has no subject filter button.
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.filter_button).visibility)
        // Offline (Robolectric reports no internet) the first tab's request fails into its network state.
        val network = activity.findViewById<View>(R.id.network_state_container)
        repeat(200) {
            if (network.visibility != View.VISIBLE) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(View.VISIBLE, network.visibility)
    }
}
