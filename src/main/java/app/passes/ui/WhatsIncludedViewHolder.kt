/*
 * Wraps the what's-included section in a RecyclerView holder; its companion factory inflates the
 * layout through data binding and keeps the context and binding, with no bind method defined.
 */
package app.passes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import app.databinding2.WhatsIncludedItemBinding

class WhatsIncludedViewHolder(private val context: Context, private var binding: WhatsIncludedItemBinding)
    : RecyclerView.ViewHolder(binding.root) {
    companion object WhatsIncludedViewHolderFactory {

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): WhatsIncludedViewHolder {

            // false for attachToParent lets RecyclerView attach the row itself when it lays out
            // the holder.
            val binding = DataBindingUtil.inflate<WhatsIncludedItemBinding>(inflater, R.layout.passes_whats_included_test_pass, viewGroup, false)
            return WhatsIncludedViewHolder(context, binding)
        }
    }
}
