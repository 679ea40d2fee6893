/*
 * Binds one key-highlight row. It sets the item on the binding's data variable, writes the title
 * into highlightTitle, and loads the item's image with Glide using the course user avatar drawable
 * as a placeholder. create inflates the layout from getLayoutRes without attaching it to the
 * parent.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.CalveDexKeyHighlightsBinding
import app.ui.util.ImageUtils
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.select.R

class KeyHighlightViewHolder constructor(private val binding: CalveDexKeyHighlightsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CourseDetailPointerItem) {
        // Assigning data feeds any layout binding expressions. The title is still written directly
        // on the next line.
        binding.data = data
        binding.highlightTitle.text = data.title
        // The image value passes through ImageUtils.ImageLoader.resolveUrl before Glide loads it
        // into highlightImage.
        Glide.with(binding.root.context)
            .load(ImageUtils.ImageLoader.resolveUrl(data.image))
            .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar).into(
                binding.highlightImage
            )
    }

    companion object {

        fun getLayoutRes(): Int {
            return R.layout.skill_academy_key_highlights_items
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): KeyHighlightViewHolder {
            val binding: CalveDexKeyHighlightsBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                viewGroup, false
            )
            return KeyHighlightViewHolder(
                binding
            )
        }
    }

}
