package app.coursecategory

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.category.UnEnrolledClassData
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * Rows of a category page: a course is the same row when its id is, an enrolled class when its
 * class id is, a title when its text is; any other pair is told apart by equals.
 */
class CourseDiffCallback : DiffUtil.ItemCallback<Any?>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is UnEnrolledClassData && newItem is UnEnrolledClassData -> oldItem.course._id == newItem.course._id
        oldItem is EnrolledClassData && newItem is EnrolledClassData -> oldItem.classes._id == newItem.classes._id
        oldItem is TitleItem && newItem is TitleItem -> oldItem.title == newItem.title
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
