/*
 * Fills a data-binding card with the start date of a course whose classes are still ahead. create
 * inflates the layout without attaching it to the parent.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SelectCourseNotStartedBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * The card of a course whose classes have not begun: the day they start.
 */
class CourseNotStartedViewHolder(val binding: SelectCourseNotStartedBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CourseNotStarted) {
        // The starts_on string carries a {date} placeholder, which is replaced by classFrom as
        // formatted by DateUtils2; if the string lacks the placeholder, the text shows unchanged.
        binding.startDateTv.text = itemView.context.getString(ResourceR.string.starts_on).replace("{date}", DateUtils2.getFormattedDate(item.classFrom))
    }

    companion object {
        val layoutResId = R.layout.item_select_dashboard_course_not_started

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseNotStartedViewHolder =
            CourseNotStartedViewHolder(DataBindingUtil.inflate(inflater, layoutResId, parent, false))
    }
}
