package app.exam

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType

class ExamItemDiffCallback : DiffUtil.ItemCallback<Any>() {


    // Test series items are always reported as changed so they get rebound.
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest) {
            false
        } else if (oldItem is TestSeries && newItem is TestSeries) {
            false
        } else if (oldItem is AttemptedTestSeriesViewType && newItem is AttemptedTestSeriesViewType) {
            false
        } else{
            // Any other matched pair keeps its bound view without being rebound.
            true
        }
    }

    /**
     * Only attempted-series cards are matched by id; any other pair of the same type
     * counts as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest) {
            true
        } else if (oldItem is TestSeries && newItem is TestSeries) {
            true
        } else if (oldItem is AttemptedTestSeriesViewType && newItem is AttemptedTestSeriesViewType) {
            oldItem.testSeries.details.id == newItem.testSeries.details.id
        } else{
            oldItem.javaClass == newItem.javaClass
        }
    }
}
