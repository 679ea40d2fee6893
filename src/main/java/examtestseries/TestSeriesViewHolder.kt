package examtestseries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import testpromotion.TestPromotionViewModel

/**
 * A test series the student has not attempted: its name and how many of its tests are free; a
 * tap asks the screen (if any) for the series' details, else (the exam screen's list hands none)
 * opens the series' page.
 */
class TestSeriesViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    private val nameTv: TextView = view.findViewById(R.id.series_name_tv)
    private val testsTv: TextView = view.findViewById(R.id.series_tests_count_tv)

    fun bind(testSeries: TestSeries, viewModel: TestPromotionViewModel?) {
        nameTv.text = testSeries.details.name
        testsTv.text = context.getString(R.string.free_of_total_tests)
            .replace("{free}", testSeries.details.freeTestCount.toString())
            .replace("{total}", testSeries.details.totalTestCount.toString())
        itemView.setOnClickListener {
            if (viewModel != null) viewModel.onTestSeriesClicked()
            else TestSeriesSectionsActivity.launchForTestSeries(context, testSeries.details.id)
        }
    }

    companion object {
        @LayoutRes
        fun getLayoutRes(): Int = R.layout.exam_item_test_series

        /** The same layout, as courselist's CourseListAdapter reads it. */
        val layoutRes: Int @JvmName("layoutResId") get() = getLayoutRes()

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TestSeriesViewHolder =
            TestSeriesViewHolder(context, inflater.inflate(getLayoutRes(), parent, false))
    }
}
