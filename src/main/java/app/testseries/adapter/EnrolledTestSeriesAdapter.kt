/*
 * Lists the enrolled test series with a single holder type. The adapter keeps the goal context and
 * callbacks given at construction and passes all of them into every bind. The diff matches series
 * rows by id.
 */
package app.testseries.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.quicknav.QuickNavClickListener
import app.testseries.ui.EnrolledTestSeriesViewHolder
import app.ui.util.ContextCallback
import com.dornerio.tbapp.models.livePanel.model.TestSeries

/**
 * The student's enrolled test series side by side; each card opens its series (for a goal's
 * super page, isSuper with the goal's id and title).
 */
class EnrolledTestSeriesAdapter(
    private val isSuper: Boolean,
    private val goalId: String?,
    private val goalTitle: String?,
    private val postTestClickedEvent: (String, String) -> Unit,
    private val quickNavClickListener: QuickNavClickListener?,
    private val contextCallback: ContextCallback?
) : ListAdapter<Any, EnrolledTestSeriesViewHolder>(SeriesDiff()) {

    /**
     * There is only one row type, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnrolledTestSeriesViewHolder =
        EnrolledTestSeriesViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: EnrolledTestSeriesViewHolder, position: Int) {
        val item = getItem(position)
        // Items that are not TestSeries get a holder that is never bound.
        if (item is TestSeries) {
            holder.bind(item, isSuper, goalId, goalTitle, postTestClickedEvent, quickNavClickListener, contextCallback)
        }
    }

    private class SeriesDiff : DiffUtil.ItemCallback<Any>() {
        /**
         * Two TestSeries with the same id count as the same row, so new data for a series updates
         * that row in place. Items that are not TestSeries never match, not even themselves.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is TestSeries && newItem is TestSeries && oldItem.id == newItem.id

        /**
         * Content comparison falls back to the model's equals; the annotation silences the lint
         * check on comparing Any values with ==.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
