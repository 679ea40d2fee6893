/*
 * Feeds a RecyclerView a mixed list of summary models and picks each row's holder by the model's
 * class. getItemViewType maps the class to its holder's layout id, onCreateViewHolder maps that id
 * back to the holder's factory, and onBindViewHolder casts the item to the type that holder
 * expects. Section-summary and submit rows get the optional countdown view model, and palette rows
 * get the shared attempt view model. The diff treats a row as the same item only when it is the
 * very same instance.
 */
package app.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.asmtest.CountDownViewModel
import app.question.webview.TestAttemptSharedViewModel
import app.test.items.NavigationPaletteViewHolder
import app.test.items.SectionSummaryViewHolder
import app.test.items.SubmitTestViewHolder
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData

/**
 * The rows of a test attempt's summaries: the count rows of a section summary, the rows of the
 * submit confirmation and the drawer's question palette. Each row's layout id is its view type.
 */
class SummaryDataAdapter(
    private val viewModel: TestAttemptSharedViewModel,
    private val countDownViewModel: CountDownViewModel? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(SummaryDiffCallback()) {

    /**
     * Any other item class yields 0, which onCreateViewHolder rejects with an exception, so the
     * list may hold only these three model types.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SectionSummaryData -> SectionSummaryViewHolder.getLayoutId()
        is SubmitTestData -> SubmitTestViewHolder.getLayoutId()
        is TestAttemptNavigationData -> NavigationPaletteViewHolder.getLayoutId()
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These branches must mirror getItemViewType, and the three layout ids must differ,
        // because the first matching branch wins.
        return when (viewType) {
            SectionSummaryViewHolder.getLayoutId() -> SectionSummaryViewHolder.create(inflater, parent)
            SubmitTestViewHolder.getLayoutId() -> SubmitTestViewHolder.create(inflater, parent)
            NavigationPaletteViewHolder.getLayoutId() -> NavigationPaletteViewHolder.create(inflater, parent)
            else -> throw IllegalArgumentException("No summary row for view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder of any other type is left unbound. The casts hold because a holder is only
        // created for the view type of its own item's class.
        when (holder) {
            is SectionSummaryViewHolder -> holder.bind(item as SectionSummaryData, countDownViewModel)
            is SubmitTestViewHolder -> holder.bind(item as SubmitTestData, countDownViewModel)
            is NavigationPaletteViewHolder -> holder.bind(item as TestAttemptNavigationData, viewModel)
        }
    }

    private class SummaryDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * This checks identity, not equality. Submitting a new list of equal but freshly built
         * objects therefore removes and re-inserts every row.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
