/*
 * Drives SelvoLiaDashboardAdapter with a real activity and its view models to check two row types.
 * A section row is created, bound and tapped, after which the dashboard view model must flag the
 * click and carry the section and goal. An announcements row is shown inside a real RecyclerView,
 * which is measured and laid out by hand so its text can be collected from the view tree. Both
 * tests init AppContextHolder and build the view models before the adapter, which takes them in
 * its constructor.
 */
package app.selvolia.adapter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.VideoDownloadViewModel
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModelFactory
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        // The item carries a section and a parent course but no goal.
        val section = SectionItemViewType().apply {
            title = "Algebra"; sectionId = "s1"; sectionName = "Algebra"; parentCourseId = "c1"
        }
        adapter.submitList(listOf(section))

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()

        assertEquals(true, viewModel.onSectionClicked.value)
        assertEquals("s1", viewModel.sectionBundle.sectionId)
        // g1 is not on the item, so it must come from the goal id given to the adapter's
        // constructor.
        assertEquals("g1", viewModel.sectionBundle.goalId)
    }

    @Test
    fun theAnnouncementsRowShowsTheCoursesAnnouncement() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_AppCompat_Light)
        AppContextHolder.init(activity.application)
        val viewModel = SelvoLiaDashboardViewModelFactory(activity.resources).create(SelvoLiaDashboardViewModel::class.java)
        val adapter = SelvoLiaDashboardAdapter(
            activity, viewModel, VideoDownloadViewModel(activity.application, SelvoLiaRepo2()),
            SelvoLiaScheduleViewModelFactory(activity.resources).create(SelvoLiaScheduleViewModel::class.java),
            activity, activity.supportFragmentManager, true, "g1", "Banking"
        )
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // The list is added at 1080 by 1920 so that it has a size to lay out in.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })
        adapter.submitList(listOf(AnnouncementList(listOf(AnnouncementItem("a1", "05 Jan 2026", "Mock test on Sunday")))))
        // Idling runs whatever the submission posted to the main looper before the list is laid
        // out.
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out at exactly that size makes the RecyclerView create and attach
        // its visible rows in the test, without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Collects text depth-first; TextView is checked before ViewGroup, and any view that is
        // neither adds nothing.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The collected texts are the failure message, so a failure shows what was on screen
        // instead.
        assertTrue(texts(list).toString(), texts(list).contains("Mock test on Sunday"))
        // A row of zero height would pass the text check while showing nothing.
        assertTrue(list.getChildAt(0).height > 0)
    }
}
