/*
 * Shows a mixed list of TestSeries, Target and ViewAllModel items in one RecyclerView, diffed by
 * ListAdapter. Each item's class picks a layout id as its view type. onCreateViewHolder maps that
 * id back to a holder, and onBindViewHolder casts the item to the type that holder expects. The
 * isSuper, goalId and goalTitle given at construction are passed to every bound test series and
 * target.
 */
package postpurchase.roundedtabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.ui.R
import mapping.TestSeriesMapper
import app.masterclass.ui2.ViewMoreViewHolder
import app.pyp.TrendingExamsViewHolder
import testseries.viewholder.PopularTestSeriesViewHolder
import viewall.ViewAllViewHolder
import galvevan.GalveVanDiffCallback as TestSeriesDiffCallback

class TestSeriesAdapter(
    private var isSuper: Boolean,
    private var goalId: String?,
    private var goalTitle: String?,
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    /**
     * Add [list] just before 'View All'
     */
    fun addItemsBeforeViewAll(list: List<Any>) {
        currentList.toMutableList().apply {
            val viewAll = find { it is ViewAllModel }
            remove(viewAll)
            addAll(list)
            // With current [A, V] and list [B] this gives [A, B, V]. An empty list drops V and
            // leaves [A], and with no View All row the list is simply appended.
            if (list.isNotEmpty() && viewAll != null)
                add(viewAll)

            // submitList gets a fresh copy, because ListAdapter diffs the new list against
            // currentList.
            submitList(this)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any other item class gives 0, which onCreateViewHolder sends to ViewMoreViewHolder.
        return when (getItem(position)) {
            is TestSeries -> PopularTestSeriesViewHolder.FACTORY.getLayoutId()
            is ViewAllModel -> ViewAllViewHolder.FACTORY.layoutId
            is Target -> R.layout.layout_pyp_trending_exams_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder matching none of the three branches is left unbound.
        when (holder) {
            is PopularTestSeriesViewHolder ->
                holder.bind(
                    getItem(position).let { it as TestSeries }
                        .let(TestSeriesMapper::map)
                        .also { it.isSuper = isSuper; it.goalId = goalId; it.goalTitle = goalTitle },
                )
            is ViewAllViewHolder -> holder.bind(getItem(position).let { it as ViewAllModel })
            is TrendingExamsViewHolder ->
                holder.bind(
                    getItem(position).let { it as Target },
                    isSuper,
                    goalId,
                    goalTitle,
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The result of the when is forced non-null, so a create call that returns null throws
        // NullPointerException here.
        return when (viewType) {
            PopularTestSeriesViewHolder.FACTORY.getLayoutId() ->
                PopularTestSeriesViewHolder.FACTORY.create(
                    inflater,
                    parent,
                )
            ViewAllViewHolder.FACTORY.layoutId ->
                ViewAllViewHolder.FACTORY.create(
                    inflater,
                    parent,
                )
            TrendingExamsViewHolder.getLayoutId() ->
                TrendingExamsViewHolder.create(
                    parent.context,
                    inflater,
                    parent,
                )
            else ->
                ViewMoreViewHolder.create(
                    parent.context,
                    inflater,
                    parent,
                )
        }!!
    }
}
