/*
 * Checks that tapping a row of SectionAdapter hands the tapped item's section to
 * SelvoLiaScheduleViewModel. The view model comes from its factory and one item is submitted. A
 * holder is then created and bound by hand before its item view is clicked.
 */
package app.selvolia.adapter

import android.widget.FrameLayout
import appcontext.AppContextHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SectionAdapterTest {

    @Test
    fun tappingASectionOpensItThroughTheScheduleViewModel() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val viewModel = SelvoLiaScheduleViewModelFactory(app.resources).create(SelvoLiaScheduleViewModel::class.java)
        val adapter = SectionAdapter(viewModel, true)
        adapter.submitList(listOf(SelvoLiaScheduleItem().apply {
            sectionId = "s1"; sectionName = "Algebra"; title = "Algebra"; parentCourseId = "c1"
        }))

        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()

        // The item's sectionId arrives as sectionId, and its parentCourseId c1 arrives as the
        // bundle's productId.
        assertEquals("s1", viewModel.sectionBundle.sectionId)
        assertEquals("c1", viewModel.sectionBundle.productId)
    }
}
