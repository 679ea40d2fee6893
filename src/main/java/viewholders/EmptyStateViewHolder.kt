/*
 * Shows an empty-state message in a fixed layout. The message comes from the string resource
 * carried by a NoItems item.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.EmptyLayoutBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems

class EmptyStateViewHolder(private val binding: EmptyLayoutBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(noItem: NoItems) {
        // The resource id is resolved through the row view's context, so it must be a valid string
        // resource.
        binding.emptyMessage.text = itemView.context.getString(noItem.resourceId)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): EmptyStateViewHolder {
            val binding: EmptyLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_enrolled_tests, viewGroup, false)

            return EmptyStateViewHolder(binding)
        }
    }
}
