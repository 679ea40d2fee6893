/*
 * Holds one completed-lesson row for a RecyclerView. The companion's create inflates the row
 * layout and wraps it, and bind copies the item's lesson name into the row's text view.
 * getLayoutRes returns the same layout id that create inflates.
 */
package app.lessons

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import coursebinding.LessonCompletedItemBinding

class LessonCompletedViewHolder(
    private val context: Context,
    private val binding: LessonCompletedItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(lessonCompletedItem: LessonCompletedItem) {
        binding.lessonNameTextView.text = lessonCompletedItem.lessonName
    }

    companion object {
        private val layoutRes = R.layout.lesson_completed_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LessonCompletedViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself;
            // attaching it here as well would give the view a second parent.
            val binding = DataBindingUtil.inflate<LessonCompletedItemBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return LessonCompletedViewHolder(context, binding)
        }

        fun getLayoutRes(): Int = layoutRes
    }
}
