/*
 * Checks SubjectListAdapter's chip row against a SelvoLiaScheduleViewModel. Bound with one
 * subject, the chip shows that subject's name. A click on the chip layout then publishes the
 * subject as the view model's filter click.
 */
package app.selvolia.adapter

import android.widget.FrameLayout
import appcontext.AppContextHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubjectListAdapterTest {

    @Test
    fun aSubjectChipShowsItsNameAndATapAsksForThatSubjectsSections() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val viewModel = SelvoLiaScheduleViewModelFactory(app.resources).create(SelvoLiaScheduleViewModel::class.java)
        val adapter = SubjectListAdapter(viewModel)
        adapter.submitList(listOf<Any>(SubjectFilterItemViewType("physics", subjectName = "Physics")))

        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        // The chip shows the subject's name.
        assertEquals("Physics", holder.itemView.findViewById<android.widget.TextView>(com.dornerio.tbapp.R.id.subject_name_tv).text.toString())
        // The click goes to subject_item_layout inside the row, not to the row's root view.
        holder.itemView.findViewById<android.view.View>(com.dornerio.tbapp.R.id.subject_item_layout).performClick()

        // The filter carries the id given first to SubjectFilterItemViewType, lower-case physics,
        // not the shown name Physics.
        assertEquals("physics", viewModel.onFilterClicked.value?.filterId)
    }
}
