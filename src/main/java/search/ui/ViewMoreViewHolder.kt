/*
 * Row holding the "view more" control in search results. Binding attaches a click listener that
 * passes the row's ViewAllWithPosition to a SuperSearchListener. The companion inflates the
 * data-bound layout without attaching it to the parent, as RecyclerView requires, and wraps it in
 * a new holder.
 */
package search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.search.binding.ItemViewMoreSearchBinding
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition
import com.dornerio.tbapp.search.R

import android.view.View

class ViewMoreViewHolder(
    private val binding: ItemViewMoreSearchBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ViewAllWithPosition, viewModel: SuperSearchListener) {
        // The listener is replaced on every bind, so a recycled row reports the data from its most
        // recent bind.
        binding.viewMore.setOnClickListener {
            onViewMoreClicked(viewModel, data, it)
        }
    }

    private fun onViewMoreClicked(viewModel: SuperSearchListener, data: ViewAllWithPosition, view: View) {
        viewModel.onViewAllClicked(data)
    }

    companion object ViewMoreViewHolderFactory {
        private val layoutResId = R.layout.item_view_more_search

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) = DataBindingUtil.inflate<ItemViewMoreSearchBinding>(
            inflater,
            getLayoutRes(),
            viewGroup,
            false
        ).let { ViewMoreViewHolder(it) }

        fun getLayoutRes() = layoutResId
    }
}
