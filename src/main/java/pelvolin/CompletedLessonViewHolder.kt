/*
 * Shows one completed lesson as a RecyclerView row. create inflates the item layout through data
 * binding without attaching it to the parent, and wraps the binding in a holder. bind then copies
 * a LessonCompleted's title, description and image into the views. Holders are recycled, so bind
 * sets all three views on each call, and nothing from a previously shown row survives.
 */
package pelvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonCompleted
import databinding.LessonEntitiesCompletedBinding

class CompletedLessonViewHolder(
    private val binding: LessonEntitiesCompletedBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(lessonCompleted: LessonCompleted) {
        binding.title.text = lessonCompleted.title
        binding.description.text = lessonCompleted.description
        // image is converted with toInt() to a drawable resource id. A null image clears the
        // current drawable.
        lessonCompleted.image?.let { binding.image.setImageResource(it.toInt()) }
            ?: binding.image.setImageDrawable(null)
    }

    companion object {
        /**
         * layoutRes is a var, so create inflates whatever layout it holds at call time, and that
         * layout must still produce a LessonEntitiesCompletedBinding.
         */
        var layoutRes = R.layout.lesson_entities_completed

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CompletedLessonViewHolder {
            val itemBinding = DataBindingUtil.inflate<LessonEntitiesCompletedBinding>(
                inflater,
                layoutRes,
                parent,
                /* attachToParent */ false
            )

            return CompletedLessonViewHolder(itemBinding)
        }
    }
}
