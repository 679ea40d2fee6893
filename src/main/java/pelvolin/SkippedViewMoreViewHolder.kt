/*
 * Shows a "view more" row whose whole root view reports a tap to
 * CourseModuleListener.onViewMoreItemViewTypeClicked. The row carries no item data. create
 * inflates the layout unattached, and bindClick must be called afterwards, or the row ignores
 * taps.
 */
package pelvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import app.course.callbacks.CourseModuleListener
import databinding.LessonEntitiesSkippedViewMoreBinding

class SkippedViewMoreViewHolder(
    private val context: Context,
    private val binding: LessonEntitiesSkippedViewMoreBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindClick(clickListener: CourseModuleListener) {
        binding.root.setOnClickListener {
            // No item data is passed, so every row of this type produces the same callback.
            clickListener.onViewMoreItemViewTypeClicked()
        }
    }

    companion object {
        val layoutRes = R.layout.lesson_entities_skipped_view_more

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): SkippedViewMoreViewHolder {
            val itemBinding = DataBindingUtil.inflate<LessonEntitiesSkippedViewMoreBinding>(
                inflater,
                layoutRes,
                parent,
                /* attachToParent */ false
            )
            return SkippedViewMoreViewHolder(context, itemBinding)
        }
    }
}
