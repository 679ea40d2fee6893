/*
 * Binds one course description row in a RecyclerView: two text fields come from CourseDetails, and
 * the details' data list fills a nested two-column grid that is hidden when the list is null or
 * empty. Callers build holders through the companion's create, which inflates the data-bound
 * layout, and then call bind for each position.
 */
package course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters2.CourseDetailPointerFlagAdapter
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import course.databinding.AboutCourseDescriptionBinding

class AboutCourseDescriptionViewHolder(private val context: Context, private val binding: AboutCourseDescriptionBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One adapter per holder, reused across binds; each bind replaces its contents through
     * submitList.
     */
    private val adapter: CourseDetailPointerFlagAdapter = CourseDetailPointerFlagAdapter(true)


    fun bind(courseDetails: CourseDetails) {
        binding.title.text = courseDetails.shortDesc
        binding.desc.text = courseDetails.title
        val data = courseDetails.data
        if (!data.isNullOrEmpty()) {
            binding.courseDetailGettingLiveTable.visibility = View.VISIBLE
            // Layout manager and adapter are set again on every bind, which fits a recycled
            // holder; with two spans, four entries form two rows.
            binding.courseDetailGettingLiveTable.layoutManager = GridLayoutManager(binding.root.context, 2)
            binding.courseDetailGettingLiveTable.adapter = adapter
            adapter.submitList(data as ArrayList<*>)
        } else {
            binding.courseDetailGettingLiveTable.visibility = View.GONE
        }

    }


    companion object {

        private val LAYOUT_ID: Int = R.layout.about_the_course_description_item

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): AboutCourseDescriptionViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<AboutCourseDescriptionBinding>(inflater, getLayoutId(), parent, false)
            return AboutCourseDescriptionViewHolder(context, binding)
        }

    }

}
