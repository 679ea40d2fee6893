/*
 * Wraps one group pass item in a RecyclerView holder; the companion factory inflates its layout
 * through data binding and stores the context and binding, with no bind method here.
 */
package app.passes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import app.databinding2.GroupPassItemBinding

class GroupPassViewHolder(private val context: Context, private var binding: GroupPassItemBinding)
    : RecyclerView.ViewHolder(binding.root) {
    companion object GroupPassViewHolderFactory {

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): GroupPassViewHolder {

            // attachToParent is false because RecyclerView adds the returned holder's view to the
            // list itself.
            val binding = DataBindingUtil.inflate<GroupPassItemBinding>(inflater, R.layout.passes_group_pass_item, viewGroup, false)
            return GroupPassViewHolder(context, binding)
        }
    }
}
