/*
 * Covers the horizontal date strip of the daily schedule. The first test binds one date cell to a
 * TestBookSelectViewModel whose items already hold an empty strip row, taps it, and expects
 * flagState true and a Success result in which the strip marks only that date as selected. The
 * second binds the whole strip to the repository's prepared dates and lays it out 1000 px wide. It
 * then checks the cells' sizes and order, and that each cell stacks its date text above its day
 * text.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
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
        // The seeded strip row is what the tap updates; single() below throws if the result holds
        // no strip row or more than one.
        viewModel.items = mutableListOf(DailyScheduleDateResponse(ArrayList()))
        // Index 61 of the prepared list is the date bound and tapped; the assertion expects
        // exactly that date to be selected.
        val tomorrow = repo.getScheduleDates()[61]
        val holder = DailyScheduleDateViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), viewModel)

        holder.bind(tomorrow, viewModel)
        holder.itemView.performClick()

        assertEquals(true, viewModel.flagState.value)
        val rows = (viewModel.mainResult.value as RequestResult.Success).data as List<*>
        val strip = rows.filterIsInstance<DailyScheduleDateResponse>().single()
        assertEquals(listOf(tomorrow.date), strip.dailyScheduleDateList.filter { it.isSelected }.map { it.date })
    }

    @Test
    fun theScheduleStripShowsNarrowCellsOfADateOverItsDaySideBySide() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.dornerio.tbapp.resource_module.R.style.AppTheme)
        val repo = TestBookSelectRepo(activity.resources)
        repo.prepareScheduleDates(Date())
        val viewModel = TestBookSelectViewModel(repo, CourseTimelineService(activity.resources))
        val strip = DailyScheduleViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager, viewModel)

        strip.bind(DailyScheduleDateResponse(repo.getScheduleDates()))
        val root = strip.itemView
        // An exact width with an unspecified height lets the strip take its natural height; layout
        // then has the RecyclerView attach as many cells as the width holds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, 1000, root.measuredHeight)

        val dates = root.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.date_rv)
        val cells = (0 until dates.childCount).map { dates.getChildAt(it) }
        // If date_rv spans the full 1000 px, each attached cell must be 1 to 249 px wide, since
        // 1000 / 4 = 250 is excluded by until, and more than four must be attached.
        assertTrue(cells.size > 4 && cells.all { it.width in 1 until dates.width / 4 })
        // Neighbouring cells must not overlap, each starting at or after the previous one's right
        // edge.
        cells.zipWithNext().forEach { (left, right) -> assertTrue(right.left >= left.right) }
        val date = cells[0].findViewById<TextView>(com.dornerio.tbapp.R.id.dateText)
        val day = cells[0].findViewById<TextView>(com.dornerio.tbapp.R.id.dayText)
        assertTrue(date.text.isNotEmpty() && day.text.isNotEmpty() && date.height > 0 && day.height > 0)
        // Date and day share one parent, with the day's top at or below the date's bottom.
        assertTrue(day.parent === date.parent && day.top >= date.bottom)
    }
}
