/*
 * Shows one FilterItem as a row with its number and name, and on a tap hands the item to the
 * shared view model. The companion factory inflates the row through data binding. It also exposes
 * the layout resource id as the adapter's view type, so creation and type lookup share one value.
 */
package solbevel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.solutions.filter.TestSolutionSharedViewModel
import app.ui.binding.ImageTextLayoutBinding

import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.test.R

class FilterItemViewHolder(private val context: Context, private val binding: ImageTextLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        filterItem: FilterItem,
        testSolutionSharedViewModel: TestSolutionSharedViewModel
    ) {
        with(binding) {
            // For example, filterNo "2" and filterName "Physics" show as "2. Physics".
            textView.text = "${filterItem.filterNo}. ${filterItem.filterName}"
            root.setOnClickListener {
                // The listener is replaced on each bind, so a recycled row reports the item it
                // currently shows.
                testSolutionSharedViewModel.setFilterItem(filterItem)
            }
        }
    }

    companion object Factory {
        private val layoutRes = R.layout.item_filter_subject
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): FilterItemViewHolder = FilterItemViewHolder(
            context,
            DataBindingUtil.inflate(inflater, getViewType(), parent, false)
        )
        fun getViewType(): Int {
            return layoutRes
        }
    }
}
