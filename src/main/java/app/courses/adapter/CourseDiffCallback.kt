/*
 * Tells the list differ how to match and compare the three kinds of row in a mixed course list:
 * enrolled courses, catalogue courses and title headers. areItemsTheSame pairs rows by identity,
 * and areContentsTheSame then decides whether a matched row must be redrawn. Two rows of different
 * kinds, or of any other kind, never match in either check.
 */
package app.courses.adapter

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.viewType.TitleItem

class CourseDiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        return when {
            // Compared with ==, so whether a changed enrolled course is rebound depends on the
            // equals of EnrolledCourseData.
            oldItem is EnrolledCourseData && newItem is EnrolledCourseData -> {
                return oldItem==newItem
            }
            oldItem is Course && newItem is Course -> {
                return oldItem==newItem
            }
            // A header's title serves as both its identity and its whole content, so a renamed
            // header is treated as a removal plus an insertion.
            oldItem is TitleItem && newItem is TitleItem -> {
                return oldItem.title==newItem.title
            }

            else -> return false
        }

    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        return when {
            oldItem is EnrolledCourseData && newItem is EnrolledCourseData -> {
                // Enrolled courses are matched by the _id of the class nested inside enrolledData,
                // not by anything on the wrapper itself.
                return oldItem.enrolledData.classes._id==newItem.enrolledData.classes._id
            }
            oldItem is Course && newItem is Course -> {
                return oldItem._id==newItem._id
            }
            oldItem is TitleItem && newItem is TitleItem -> {
                return oldItem.title==newItem.title
            }

            else -> return false
        }

    }
}
