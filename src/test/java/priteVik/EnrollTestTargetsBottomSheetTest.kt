/*
 * Robolectric test that shows EnrollTestTargetsBottomSheetFragment over a bare FragmentActivity.
 * Before the sheet is shown, the test fills EnrollTargetsViewModel's test id and targets with two
 * entries. The sheet is expected to read that same activity-scoped view model, which is why the
 * values are set first. The test then checks the row count and the event posted by a row's
 * not-interested button.
 */
package priteVik

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnrollTestTargetsBottomSheetTest {

    @Test
    fun theSheetListsTheSuggestedTargetsAndReportsARowsTap() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The view model is scoped to the activity, so a fragment hosted there can obtain this
        // same instance.
        val viewModel = ViewModelProvider(activity).get(EnrollTargetsViewModel::class.java)
        viewModel.testId = "test1"
        viewModel.targetsLiveData.value =
            RequestResult.Success(listOf(TargetResponseData("t1", "SSC CGL"), TargetResponseData("t2", "Bank PO")))

        val sheet = EnrollTestTargetsBottomSheetFragment.newInstance()
        sheet.show(activity.supportFragmentManager, "targets")
        // Idling runs the pending fragment transaction and live-data observers, so requireView has
        // a view to return.
        shadowOf(Looper.getMainLooper()).idle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.targets_rv)
        // The list is measured and laid out by hand so it creates its row views; without this
        // getChildAt(1) would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)

        // "Not interested" on the second row: the event names that target, status 0.
        list.getChildAt(1).findViewById<View>(R.id.not_interested_btn).performClick()
        val event = viewModel.enrollmentEventLiveData.value!!
        assertEquals("test1", event.text1)
        assertEquals("Bank PO", event.text4)
        assertEquals(0, event.count)
    }
}
