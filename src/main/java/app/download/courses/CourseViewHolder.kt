/*
 * Fills one downloaded-course row through data binding: the binding gets the click listener and
 * course id, so the layout can report taps itself, and the name and video count are set directly.
 */
package app.download.courses

import androidx.recyclerview.widget.RecyclerView

import app.databinding2.CourseItemBindingBase

import com.dornerio.tbapp.models.courses.DownloadedCourses

class CourseViewHolder(private val binding: CourseItemBindingBase) : RecyclerView.ViewHolder(binding.root) {
    fun bind(downloadedCourses: DownloadedCourses, clickListener: CourseClickListener) {
        binding.apply {
            this.clickListener = clickListener
            courseId = downloadedCourses.courseId
            courseName.text = downloadedCourses.courseName
            // Only counts above one get the plural, so 3 gives "3 Videos" while both 1 and 0 give
            // the singular, e.g. "0 Video".
            if (downloadedCourses.count > 1)
                videoCount.text = "${downloadedCourses.count} Videos"
            else
                videoCount.text = "${downloadedCourses.count} Video"
        }
    }
}
