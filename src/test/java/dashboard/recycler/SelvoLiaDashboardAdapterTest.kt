/*
 * Builds a SelvoLiaDashboardAdapter with view models created by their factories. It feeds the
 * adapter a class-progress row and a course-not-started row and binds each through its own view
 * holder. The assertions read the bound views: a progress of 40 shows as a "40%" label and a bar
 * value of 40, and the ISO start timestamp shows as a "Starts on" sentence with day, short month
 * and year.
 */
package dashboard.recycler

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModelFactory
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import app.emi.EmiAccessSharedViewModel
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import leaderboard.ClassProgressViewHolder
import leaderboard.CourseNotStartedViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelvoLiaDashboardAdapterTest {

    @Test
    fun selectDashboardCardsShowTheirRowsData() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_AppCompat_Light)
        AppContextHolder.init(activity.application)
        val viewModel = SelvoLiaDashboardViewModelFactory(activity.resources).create(SelvoLiaDashboardViewModel::class.java)
        val scheduleViewModel = SelvoLiaScheduleViewModelFactory(activity.resources).create(SelvoLiaScheduleViewModel::class.java)
        val adapter = SelvoLiaDashboardAdapter(
            activity, viewModel, activity.supportFragmentManager, EmiAccessSharedViewModel(activity.resources),
            activity.resources, "c1", "Maths", activity, scheduleViewModel, activity, true
        )
        // The course-not-started row carries an ISO-8601 UTC timestamp, and the expected text
        // keeps only its date, not its time of day.
        adapter.submitList(listOf(ClassProgressData(40), CourseNotStarted("2026-12-20T10:00:00.000Z")))
        val parent = FrameLayout(activity)

        // Each holder is created from its own position's view type, so these casts fail if the
        // adapter maps a row to a different holder class.
        val progress = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) as ClassProgressViewHolder
        adapter.onBindViewHolder(progress, 0)
        val notStarted = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) as CourseNotStartedViewHolder
        adapter.onBindViewHolder(notStarted, 1)

        // The same number 40 drives both the text label and the progress bar value.
        assertEquals("40%", progress.binding.progressTv.text.toString())
        assertEquals(40, progress.binding.progressBar.progress)
        assertEquals("Starts on 20 Dec 2026", notStarted.binding.startDateTv.text.toString())
    }
}
