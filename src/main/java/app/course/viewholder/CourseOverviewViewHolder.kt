/*
 * Binds one course overview row: title and language text, a demo tag shown or hidden by the
 * caller's flag, and a tap on that tag that opens the free demo in the hosting CourseActivity. The
 * companion inflates the row's layout and wraps the binding.
 */
package app.course.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemPassCourseOverviewBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverview

class CourseOverviewViewHolder(private val binding: ItemPassCourseOverviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PassCourseOverview, showDemoTag: Boolean) {
        binding.courseTitleTv.text = item.courseTitle
        binding.courseLanguagesTv.text = item.courseLanguages
        if(showDemoTag) binding.demoTagTv.visibility = View.VISIBLE else binding.demoTagTv.visibility = View.GONE
        // Set on every bind, even while the tag is hidden; the cast requires the view's context to
        // be a CourseActivity.
        binding.demoTagTv.setThrottledClickListener { (itemView.context as CourseActivity).openFreeDemo() }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): CourseOverviewViewHolder {
            // Not attached to the parent here, since the RecyclerView adds the row itself.
            val binding: ItemPassCourseOverviewBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return CourseOverviewViewHolder(binding)
        }

        fun getLayoutRes(): Int = R.layout.item_pass_course_overview
    }
}
