/*
 * Checks that tapping a DailyScheduleViewMoreViewHolder reveals modules of its own class only. The
 * view model's items hold an empty strip row and three ModuleItemViewType rows, two under class c1
 * and one under c2. After the holder bound to a view-more item for c1 is clicked, the Success
 * result must mark the two c1 modules visible and the c2 one not visible.
 */
package app.select.holders

import android.view.LayoutInflater
import android.widget.FrameLayout
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseTimelineService
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.select.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import select.viewmodels.TestBookSelectViewModel

@RunWith(RobolectricTestRunner::class)
class DailyScheduleViewMoreViewHolderTest {

    @Test
    fun viewMoreShowsTheHiddenModulesOfItsClassOnly() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val context = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val viewModel = TestBookSelectViewModel(TestBookSelectRepo(context.resources), CourseTimelineService(context.resources))
        // Local helper building a module that carries only its parentCourseId.
        fun module(classId: String) = ModuleItemViewType().apply { parentCourseId = classId }
        viewModel.items = mutableListOf(DailyScheduleDateResponse(ArrayList()), module("c1"), module("c1"), module("c2"))
        val item = DailyScheduleViewMoreItem(R.string.view_more, "c1", false)
        val holder = DailyScheduleViewMoreViewHolder.create(
            LayoutInflater.from(context), FrameLayout(context), context.supportFragmentManager, viewModel
        )

        holder.bind(item)
        holder.itemView.performClick()

        val rows = (viewModel.mainResult.value as RequestResult.Success).data as List<*>
        // filterIsInstance drops the strip row, so the list follows the module order c1, c1, c2.
        assertEquals(listOf(true, true, false), rows.filterIsInstance<ModuleItemViewType>().map { it.shouldVisible })
    }
}
