package notification

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import bridge.AppBridge
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.notification.NotificationActivity
import com.dornerio.tbapp.models.params.EmptyActivityParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    @Test
    fun theBellOpensTheNotificationsScreenWhoseFailedFirstPageShowsAnErrorPanel() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        val dashboard = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The select dashboard's bell asks the bridge for the notifications screen.
        AppBridge.navigate(Pair(dashboard, EmptyActivityParams()))
        val started = shadowOf(dashboard).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(NotificationActivity::class.java, started).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as NotificationFragment
        val view = fragment.requireView()
        val panels = listOf(R.id.empty_state_no_network_container, R.id.empty_state_error_container)
            .map { view.findViewById<View>(it) }

        // The tests reach no server: the first page's request fails.
        val deadline = System.currentTimeMillis() + 30_000
        while (panels.none { it.visibility == View.VISIBLE } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(panels.any { it.visibility == View.VISIBLE })
        assertEquals(View.GONE, view.findViewById<View>(R.id.notificationList).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress_bar).visibility)
    }
}
