/*
 * Shows a single styled button as a RecyclerView row and forwards its taps to a shared view model.
 * bind first hands the StyleableViewModel to the layout's data binding. It then sets the button's
 * text and gravity in code and finally installs the click handler. A tap calls markProgressVisible
 * on the listener when one was supplied, and does nothing when the listener is null.
 */
package pelvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import databinding.LessonEntitiesSkippedButtonBinding
import pelvolin.StyleableResources.Companion.getStringValue
import app.lessons.LessonsExploreSharedViewModel

class SkippedButtonViewHolder(
    private val context: Context,
    private val binding: LessonEntitiesSkippedButtonBinding,
    private val listener: LessonsExploreSharedViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindClick(model: StyleableViewModel) {
        binding.button.setOnClickListener {
            // The listener is optional and may be null, in which case a tap has no effect.
            listener?.markProgressVisible()
        }
    }

    private fun bindText(model: StyleableViewModel) {
        binding.button.apply {
            // When stringId is null the text is set to null, which clears any text left by a
            // recycled row. Otherwise the id is mapped through getStringValue to a string resource
            // and resolved with the constructor's context.
            text = model.stringId?.let {
                context.getString(getStringValue(it))
            }
            gravity = model.gravity
        }
    }

    fun bind(styleableTvModel: StyleableViewModel) {
        binding.setModel(styleableTvModel)
        bindText(styleableTvModel)
        bindClick(styleableTvModel)
    }

    companion object {
        /**
         * A var, so create inflates whatever layout is assigned here when it runs.
         */
        var layoutRes = R.layout.lesson_entities_skipped_button

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: LessonsExploreSharedViewModel?
        ): SkippedButtonViewHolder {
            val itemBinding = DataBindingUtil.inflate<LessonEntitiesSkippedButtonBinding>(
                inflater,
                layoutRes,
                parent,
                /* attachToParent */ false
            )
            return SkippedButtonViewHolder(context, itemBinding, listener)
        }
    }
}
