/*
 * Shows test series in a RecyclerView through ListAdapter, which diffs each new list with
 * TestSeriesDiffCallback. Every row gets a TestSeriesCardViewHolder, and each item is bound to it.
 * The adapter also keeps the last list passed to submitList, so the fragment can check whether
 * anything has been submitted.
 */
package app.pririria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository as TestSeriesRepo
import app.testseries.adapter.TestSeriesCardViewHolder

class UnenrolledTestSeriesAdapter : ListAdapter<TestSeries, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    private val repository = TestSeriesRepo()
    /**
     * Holds the list exactly as passed, null included. ListAdapter diffs in the background, so
     * this can be ahead of what getItem returns until the diff is applied.
     */
    var submittedList: List<TestSeries>? = null
        private set

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is TestSeriesCardViewHolder) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TestSeriesCardViewHolder.create(
            LayoutInflater.from(parent.context),
            parent
        )!!
    }

    override fun submitList(list: List<TestSeries>?) {
        super.submitList(list)
        submittedList = list
    }
}
