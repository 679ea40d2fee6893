/*
 * Shows a section heading row whose text comes from a string resource id held by the row.
 */
package appreciation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import databinding.ItemHeadingBinding

class HeadingViewHolder(private val binding: ItemHeadingBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(headingItemViewType: HeadingItemViewType) {
        // The title is a string resource id, resolved against the item view's context on each
        // bind.
        val headingText = itemView.context.getString(headingItemViewType.title)
        binding.headingTitle.text = headingText
    }

    companion object Factory {
        fun create(viewGroup: ViewGroup, inflater: LayoutInflater): HeadingViewHolder{
            // Inflated unattached (false) because RecyclerView adds the row view to the parent
            // itself.
            val binding: ItemHeadingBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_heading, viewGroup, false)
            return HeadingViewHolder(binding)
        }
    }
}
