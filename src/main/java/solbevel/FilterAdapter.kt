/*
 * Feeds a RecyclerView with a list of untyped items, building a FilterItemViewHolder for each
 * FilterItem and binding it to the shared view model so that taps reach it. View types come from
 * the holder's factory, which uses its layout resource id as the type. getItem is made public so
 * FilterItemDecoration can read items by position. Any item that is not a FilterItem maps to type
 * 0.
 */
package solbevel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.solutions.filter.TestSolutionSharedViewModel

import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem

class FilterAdapter(private val context: Context, private var viewModel: TestSolutionSharedViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(FilterItemDiffCallback()) {

    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is FilterItem -> {
                FilterItemViewHolder.Factory.getViewType()
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is FilterItemViewHolder -> {
                // The cast holds because only FilterItem entries produce the view type that
                // creates this holder.
                holder.bind(item as FilterItem, viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            FilterItemViewHolder.Factory.getViewType() ->
                FilterItemViewHolder.create(context, layoutInflater, parent)
            else -> {
                // A view type other than the FilterItem layout id reaches null here, and the !!
                // below then throws, so the list must hold only FilterItem entries.
                null
            }
        }!!
    }
}
