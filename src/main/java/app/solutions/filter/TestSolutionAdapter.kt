/*
 * Shows a mixed list of question and section items in a RecyclerView, choosing the row layout from
 * each item's runtime class. getItemViewType maps an item to the view type reported by the
 * matching holder, onCreateViewHolder builds the holder for that type, and onBindViewHolder casts
 * the item back and binds it. Only question rows receive the shared view model, and submitted
 * lists are diffed with TestSolutionDiffCallback.
 */
package app.solutions.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import viewholders.TestSolutionQuestionViewHolder
import viewholders.TestSolutionSectionViewHolder

class TestSolutionAdapter(private val viewModel: TestSolutionSharedViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(TestSolutionDiffCallback()) {

    /**
     * Overridden only to make getItem public, so code holding the adapter can read the item at a
     * position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // An item that is neither a question nor a section gets type 0. onCreateViewHolder accepts
        // that only if one of the holders also reports 0.
        return when (val item = getItem(position)) {
            is TestSolutionQuestionItem -> TestSolutionQuestionViewHolder.getViewType()
            is TestSolutionSectionItem -> TestSolutionSectionViewHolder.getViewType()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TestSolutionQuestionViewHolder -> {
                // The cast relies on getItemViewType having paired this holder with a question
                // item at the same position.
                holder.bind(item as TestSolutionQuestionItem,viewModel)
            }
            is TestSolutionSectionViewHolder -> {
                holder.bind(item as TestSolutionSectionItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // An unmatched viewType gives null, and the !! then throws instead of returning a holder.
        return when (viewType) {
            TestSolutionQuestionViewHolder.getViewType() -> TestSolutionQuestionViewHolder.create(inflater, parent)
            TestSolutionSectionViewHolder.getViewType() -> TestSolutionSectionViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
