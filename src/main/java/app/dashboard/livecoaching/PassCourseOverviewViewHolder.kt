/*
 * Inflates the pass course overview's title row and uses its layout id as its view type; bind
 * leaves the inflated layout as it is.
 */
package app.dashboard.livecoaching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverviewTitle

/** The title row over a pass course's overview; its text is fixed. */
class PassCourseOverviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: PassCourseOverviewTitle) {
    }

    companion object factory {
        val layoutId: Int = R.layout.pass_course_overview_title_item
        val viewType get() = layoutId

        /**
         * Inflates without attaching, since RecyclerView adds the holder's view to parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): PassCourseOverviewViewHolder =
            PassCourseOverviewViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
