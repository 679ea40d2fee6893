/*
 * Shows a titled row that can offer a view-all action for a search section; tapping it posts a
 * ViewAllEvent carrying the row's model on the EventBus. bind sets the title from the model's
 * string resource and then shows or hides the action.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import app.search.binding.ItemViewMoreBinding
import searchevents.ViewAllEvent
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.search.R

class ViewMoreViewHolder(
    private val context: Context,
    private val binding: ItemViewMoreBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): ViewMoreViewHolder {
            val binding: ItemViewMoreBinding = DataBindingUtil.inflate(inflater, R.layout.item_view_more, viewGroup, false)
            return ViewMoreViewHolder(context, binding)
        }
    }

    private fun onViewMoreClick(itemViewType: ViewMoreItemViewType, view: View) {
        EventBus.getDefault().post(ViewAllEvent(itemViewType))
    }

    fun bind(itemViewType: ViewMoreItemViewType) {
        bindTitle(itemViewType)
        setupClick(itemViewType)
    }

    fun setupClick(itemViewType: ViewMoreItemViewType) {
        // Holders are reused, so the hidden case clears the listener; otherwise a listener set for
        // an earlier row would still post that row's event.
        if (itemViewType.showViewMore) {
            binding.container.visibility = View.VISIBLE
            binding.root.setOnClickListener { this.onViewMoreClick(itemViewType, it) }
        } else {
            binding.root.setOnClickListener(null)
            binding.container.visibility = View.GONE
        }
    }

    fun bindTitle(itemViewType: ViewMoreItemViewType) {
        val stringResId = itemViewType.stringResId
        // stringResId must name a valid string resource, or getString throws.
        val str = context.getString(stringResId)
        binding.title.text = str
    }

}
