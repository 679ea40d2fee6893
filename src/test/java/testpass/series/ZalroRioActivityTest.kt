/*
 * Robolectric tests for a pass-series screen and its series-row adapter. The first builds
 * ZalroRioActivity with the "TBPass" class type. It then alternates short sleeps with draining the
 * main looper until an empty-state panel appears or twenty seconds pass, and checks that the
 * no-network panel replaced the pager. The second parses one series from JSON with Gson, binds it
 * into a row inside a throwaway host activity, and checks the row's texts and that a click stores
 * that same object as the view model's selected series.
 */
package testpass.series

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.zalrorio.TestSeriesAdapter
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response.TestSeries
import com.dornerio.tbapp.android.ui.activities.zalroRio.ZalroRioActivity
import com.dornerio.tbapp.repo.repositories.ZalroRioRepo
import com.dornerio.tbapp.ui.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testpass.TestSeriesViewModel

@RunWith(RobolectricTestRunner::class)
class ZalroRioActivityTest {

    @Test
    fun passSeriesPageAsksForItsCategoriesAndShowsTheNoNetworkStateWhenTheRequestFails() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ZalroRioActivity::class.java)
            .putExtra("CLASS_TYPE", "TBPass")
        val activity = Robolectric.buildActivity(ZalroRioActivity::class.java, intent).setup().get()
        val error = activity.findViewById<View>(R.id.empty_state_error_container)
        val noNetwork = activity.findViewById<View>(R.id.empty_state_no_network_container)

        // The request fails on an IO thread; its result reaches the fragment on the main thread.
        val deadline = System.currentTimeMillis() + 20_000
        // The loop stops as soon as either panel is visible, so a failure that lands on the
        // generic error panel ends the wait early and is caught by the assertion below rather than
        // by the timeout.
        while (error.visibility != View.VISIBLE && noNetwork.visibility != View.VISIBLE &&
            System.currentTimeMillis() < deadline) {
            // Sleeping gives the background request time to finish, and idling the main looper
            // then runs whatever it posted; without both steps neither panel would change.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Robolectric's device has no connection, so the failure shows the no-network state.
        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tests_vp).visibility)
    }

    @Test
    fun aSeriesRowShowsItsTitleAndCountAndATapPicksIt() {
        val series = Gson().fromJson(
            """{"_id":"ts-1","count":12,"properties":{"name":"Mock Series","iconUrl":"//icon"}}""",
            TestSeries::class.java
        )
        val viewModel = TestSeriesViewModel(ZalroRioRepo())
        val adapter = TestSeriesAdapter(arrayListOf(series), viewModel)
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val parent = FrameLayout(host)
        host.setContentView(parent)
        // The holder is created for the view type the adapter reports at position 0, so it matches
        // what onBindViewHolder expects there.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        // The row is attached to a parent that is the content of a live activity before binding,
        // so it sits in a real view hierarchy when bound and clicked.
        parent.addView(holder.itemView)
        adapter.onBindViewHolder(holder, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Mock Series", holder.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.tv_test_title).text)
        // The count 12 from the JSON becomes "12 Tests" in the row.
        assertEquals("12 Tests", holder.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.tv_count_title).text)
        holder.itemView.performClick()
        // assertSame rather than assertEquals: the tap must hand on the very instance given to the
        // adapter, not an equal copy.
        assertSame(series, viewModel.selectedSeries.value)
    }
}
