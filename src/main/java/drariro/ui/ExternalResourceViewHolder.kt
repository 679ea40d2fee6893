/*
 * Binds one ExternalResource into an ItemStatusBinding row, showing its link text and making the
 * row clickable only when the link is non-empty. create inflates the layout and builds the holder,
 * DrariRoAdapter then calls bind for each position, and taps go to the shared
 * ResourceClickListener.
 */
package drariro.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemStatusBinding
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource

class ExternalResourceViewHolder(
    private val binding: ItemStatusBinding,
    private val listener: DrariRoAdapter.ResourceClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(resourceObjects: ExternalResource) {

        binding.statusText.text = resourceObjects.linkText

        // A null or empty link takes the else branch. Both branches set alpha, action-text
        // visibility and the click listener explicitly, because a recycled holder keeps whatever
        // the previous item left.
        if (resourceObjects.link?.isNotEmpty() == true) {
            binding.statusText.alpha = 1f
            binding.leftIcon.alpha = 1f
            binding.actionText.visibility = View.GONE
            itemView.setOnClickListener {
                listener.onExternalResourceClick(resourceObjects)
            }
        } else {
            // Clearing the listener stops a recycled row from firing a click for an earlier item.
            itemView.setOnClickListener(null)
            binding.statusText.alpha = 0.5f
            binding.leftIcon.alpha = 0.5f
            binding.actionText.visibility = View.VISIBLE

        }

        // background
        itemView.background = ContextCompat.getDrawable(
            itemView.context,
            ThemeUtils.resolveBackgroundResId(itemView.context, resourceObjects.background),
        )
    }


    companion object {

        private val LAYOUT_RES = R.layout.item_study_notes_external_module

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: DrariRoAdapter.ResourceClickListener,
        ): ExternalResourceViewHolder {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            val binding = DataBindingUtil.inflate<ItemStatusBinding>(
                inflater, layoutRes,
                parent, false)
            // setElevation takes pixels, so this is 4px rather than 4dp.
            ViewCompat.setElevation(binding.root, 4f)
            return ExternalResourceViewHolder(binding, listener)
        }

        /**
         * DrariRoAdapter uses this same ID as the view type.
         */
        val layoutRes: Int
            get() = LAYOUT_RES

    }
}
