/*
 * Checks that SuperStoryViewHolder folds its stories away and back. Each click on the whole item
 * view switches content_layout between GONE and VISIBLE. Before the holder is created, the test
 * sets up the app-wide context holder, the preferences and the remote-config instance. The holder
 * is then bound to a PeltedorData and a PelvaLinViewModel backed by the dashboard repo.
 */
package pelvalin

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dornerio.tbapp.models.peltedor.PeltedorData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuperStoryViewHolderTest {

    @Test
    fun tappingTheStoryBarFoldsItsStoriesAwayAndBack() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = SuperStoryViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))
        val content = holder.itemView.findViewById<View>(com.dornerio.tbapp.R.id.content_layout)

        holder.bind(PeltedorData("goal-stories"), PelvaLinViewModel(SuperPurchasedDashboardRepo(app.resources)), eventTitle = "Goal")
        // The content is forced to VISIBLE after bind, so the first click starts from a known
        // state whatever bind chose.
        content.visibility = View.VISIBLE
        holder.itemView.performClick()
        // The state after the first click is captured here, because the second click below changes
        // the same view.
        val folded = content.visibility
        holder.itemView.performClick()

        // Comparing both states as one list shows that the first click hid the content and the
        // second brought it back.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(folded, content.visibility))
    }
}
