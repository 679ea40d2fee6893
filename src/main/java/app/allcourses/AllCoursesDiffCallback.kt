package app.allcourses

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.models.coursesCategory.Course

/**
 * Rows of the all-courses list: a course is the same row when its id is, a category when its id
 * is; any other pair is told apart by equals.
 */
class AllCoursesDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is Course && newItem is Course -> oldItem._id == newItem._id
        oldItem is CategoryData && newItem is CategoryData -> oldItem.getCategoryId() == newItem.getCategoryId()
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
