/*
 * Feeds downloaded courses into CourseViewHolder rows using one view type. Items are typed Any and
 * diffed by DownloadedCoursesDiffCallback. The view model passed in is handed to each bind as the
 * CourseClickListener, so it must implement that interface.
 */
package app.download.courses

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.DownloadedCourses

class DownloadedCoursesAdapter(private val clickListener: DownloadViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DownloadedCoursesDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every position is taken to hold a DownloadedCourses, and the holder must be a
        // CourseViewHolder; any other type throws ClassCastException here.
        holder as CourseViewHolder
        holder.bind(getItem(position) as DownloadedCourses, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CourseViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.download_course_item,
                parent, false
            )
        )
    }
}
