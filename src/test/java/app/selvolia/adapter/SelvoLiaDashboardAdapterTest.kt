package app.selvolia.adapter

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.basecourse.ui.VideoDownloadViewModel
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModelFactory
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelvoLiaDashboardAdapterTest {

    @Test
    fun aSectionTapOpensTheSectionWithItsGoal() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_AppCompat_Light)
        AppContextHolder.init(activity.application)
        val viewModel = SelvoLiaDashboardViewModelFactory(activity.resources).create(SelvoLiaDashboardViewModel::class.java)
        val adapter = SelvoLiaDashboardAdapter(
            activity, viewModel, VideoDownloadViewModel(activity.application, SelvoLiaRepo2()),
            SelvoLiaScheduleViewModelFactory(activity.resources).create(SelvoLiaScheduleViewModel::class.java),
            activity, activity.supportFragmentManager, true, "g1", "Banking"
        )
        val section = SectionItemViewType().apply {
            title = "Algebra"; sectionId = "s1"; sectionName = "Algebra"; parentCourseId = "c1"
        }
        adapter.submitList(listOf(section))

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()

        assertEquals(true, viewModel.onSectionClicked.value)
        assertEquals("s1", viewModel.sectionBundle.sectionId)
        assertEquals("g1", viewModel.sectionBundle.goalId)
    }
}
