/*
 * Shows mixed rows under the search box in one ListAdapter of Any. Each item's class picks a view
 * type equal to a row layout id, and onCreateViewHolder maps that id back to a holder.
 * onBindViewHolder then casts the item by holder type, so the three mappings must stay in step or
 * a bind casts to the wrong class. Suggestion taps go to the listener passed in here.
 */
package searchterms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search.adapter.TrendingExamsSectionViewHolder
import app.testseries.ui2.SectionTitleViewHolder
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsData
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.search.R
import listener.SuggestionClickListener

/**
 * The list under the search box: the recent search terms, the suggestions for the typed text, and
 * the trending exams under their section title. View types are the rows' layout ids.
 */
class SearchTermListAdapter(private val listener: SuggestionClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TermDiffCallback()) {

    /**
     * An item of any other class falls to the base view type, which matches none of the layout ids
     * below and so gets an empty holder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchTerm -> SearchTermViewHolder.layoutId
        is Suggestion -> SuggestionViewHolder.layoutId
        is TestSeriesExploreSectionTitle -> SectionTitleViewHolder.getLayoutRes()
        is TrendingExamsData -> R.layout.item_trending_exams_rv
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SearchTermViewHolder.layoutId -> SearchTermViewHolder.create(inflater, parent)
            SuggestionViewHolder.layoutId -> SuggestionViewHolder.create(inflater, parent)
            SectionTitleViewHolder.getLayoutRes() -> SectionTitleViewHolder.create(parent.context, inflater, parent)
            R.layout.item_trending_exams_rv -> TrendingExamsSectionViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Empty holders match no branch and get nothing bound.
        when (holder) {
            is SearchTermViewHolder -> holder.bind(item as SearchTerm)
            is SuggestionViewHolder -> holder.bind(item as Suggestion, listener)
            is SectionTitleViewHolder -> holder.bind(item as TestSeriesExploreSectionTitle)
            is TrendingExamsSectionViewHolder -> holder.bindExams(item as TrendingExamsData)
        }
    }

    private class TermDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Identity and contents both use equals, so an item whose fields change counts as removed
         * and inserted, not changed. For example, a suggestion with a new query replaces its row
         * rather than updating it.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
