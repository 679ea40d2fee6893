package app.select.holders

import android.view.LayoutInflater
import android.widget.FrameLayout
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseTimelineService
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import select.viewmodels.TestBookSelectViewModel
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DailyScheduleDateViewHolderTest {

    @Test
    fun aTappedDayBecomesTheSelectedDayOfTheScheduleStrip() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.dornerio.tbapp.resource_module.R.style.AppTheme)
        val repo = TestBookSelectRepo(activity.resources)
        repo.prepareScheduleDates(Date())
        val viewModel = TestBookSelectViewModel(repo, CourseTimelineService(activity.resources))
        viewModel.items = mutableListOf(DailyScheduleDateResponse(ArrayList()))
        val tomorrow = repo.getScheduleDates()[61]
        val holder = DailyScheduleDateViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), viewModel)

        holder.bind(tomorrow, viewModel)
        holder.itemView.performClick()

        assertEquals(true, viewModel.flagState.value)
        val rows = (viewModel.mainResult.value as RequestResult.Success).data as List<*>
        val strip = rows.filterIsInstance<DailyScheduleDateResponse>().single()
        assertEquals(listOf(tomorrow.date), strip.dailyScheduleDateList.filter { it.isSelected }.map { it.date })
    }
}
