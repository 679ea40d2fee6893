/*
 * Shows an image-only RecyclerView row built from a StyleableViewModel. create inflates the item
 * layout unattached and passes in the context and an optional LessonsExploreSharedViewModel. bind
 * first sets the model on the data binding and shows the drawable named by imgRes. It then
 * installs a click listener on the container.
 */
package pelvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import databinding.LessonEntitiesSkippedImageviewBinding
import app.lessons.LessonsExploreSharedViewModel

class SkippedImageViewHolder(
    private val context: Context,
    private val binding: LessonEntitiesSkippedImageviewBinding,
    private val listener: LessonsExploreSharedViewModel?
) : RecyclerView.ViewHolder(binding.root) {
    private fun bindImage(model: StyleableViewModel) {
        // The model goes to the data binding before the image is set directly in code.
        binding.setModel(model)
        // imgRes is converted with toInt() to a drawable resource id. When imgRes is null the
        // image view is cleared.
        model.imgRes?.let { binding.image.setImageResource(it.toInt()) } ?: binding.image.setImageDrawable(null)
    }

    private fun bindClick(model: StyleableViewModel) {
        // Setting a listener also marks the container clickable. The listener is replaced on each
        // bind, so nothing from an earlier row stays attached.
        binding.container.setOnClickListener {  }
    }

    fun bind(styleableTvModel: StyleableViewModel) {
        bindImage(styleableTvModel)
        bindClick(styleableTvModel)
    }

    companion object {
        val layoutRes = R.layout.lesson_entities_skipped_imageview

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: LessonsExploreSharedViewModel?
        ): SkippedImageViewHolder {
            val itemBinding = DataBindingUtil.inflate<LessonEntitiesSkippedImageviewBinding>(
                inflater,
                layoutRes,
                parent,
                /* attachToParent */ false
            )
            return SkippedImageViewHolder(context, itemBinding, listener)
        }
    }
}
