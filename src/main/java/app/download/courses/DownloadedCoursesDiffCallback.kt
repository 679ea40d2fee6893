/*
 * Tells the list differ that course rows match on courseId and are unchanged only when their video
 * count also matches; items that are not DownloadedCourses never match.
 */
package app.download.courses

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.courses.DownloadedCourses

class DownloadedCoursesDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem is DownloadedCourses) && newItem is DownloadedCourses && oldItem.courseId == newItem.courseId

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        (oldItem is DownloadedCourses) && newItem is DownloadedCourses && oldItem.courseId == newItem.courseId && oldItem.count == newItem.count
}
