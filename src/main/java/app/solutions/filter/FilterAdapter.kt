/*
 * Lists QuestionTypeFiltersItem entries and binds each one to a FilterViewHolder together with the
 * shared TestSolutionSharedViewModel. The holder's layout resource serves as the view type, and
 * FilterDiffCallback decides which rows change when a new list is submitted.
 */
package app.solutions.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.solutions.holder.FilterViewHolder
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem

class FilterAdapter(
    private val context: Context,
    private var viewModel: TestSolutionSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(FilterDiffCallback()) {
    /**
     * Public so FilterItemDecoration can fetch the item for a child position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is QuestionTypeFiltersItem -> FilterViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is FilterViewHolder -> {
                holder.bind(item as QuestionTypeFiltersItem, viewModel)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = with(LayoutInflater.from(parent.context)) {
        // Unknown view types give null, and the !! then throws.
        when (viewType) {
            FilterViewHolder.getLayoutRes() -> FilterViewHolder.create(this@FilterAdapter.context,this,parent)
            else -> null
        }
    }!!
}
