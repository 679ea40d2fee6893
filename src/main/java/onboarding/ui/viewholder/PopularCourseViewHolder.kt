/*
 * Shows one popular course's name in the category list. create inflates the row, the constructor
 * looks up the title view once, and bind only sets its text.
 */
package onboarding.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.onboarding.R

/** A popular course row of the exam category list: the course's name. */
class PopularCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder, so each bind only sets text.
     */
    private val title: TextView = itemView.findViewById(R.id.popular_course_title_tv)

    fun bind(course: PopularCourse, viewModel: OnboardingSharedViewModel, showTags: Boolean) {
        title.text = course.title
    }

    companion object {
        /**
         * Inflates the row without attaching it to parent, because RecyclerView adds the row
         * itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PopularCourseViewHolder =
            PopularCourseViewHolder(inflater.inflate(R.layout.popular_course_tag, parent, false))
    }
}
