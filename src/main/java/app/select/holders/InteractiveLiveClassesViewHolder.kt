/*
 * Shows a single label row whose text is a string resource id carried by the
 * InteractiveLiveClasses item. create inflates the layout through data binding without attaching
 * it, and bind resolves the id through the view's context.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SingleTextBinding
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.select.R

class InteractiveLiveClassesViewHolder(private val binding: SingleTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: InteractiveLiveClasses) {
        binding.labelText.text = binding.root.context.getString(item.title)
    }

    companion object {
        val layoutRes: Int = R.layout.item_intractive_live_classes
        /**
         * factory returns the companion object itself, so callers can reach create and layoutRes
         * through it.
         */
        val factory get() = this

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): InteractiveLiveClassesViewHolder {
            val binding = DataBindingUtil.inflate<SingleTextBinding>(inflater, layoutRes, viewGroup, false)
            return InteractiveLiveClassesViewHolder(binding)
        }
    }
}
