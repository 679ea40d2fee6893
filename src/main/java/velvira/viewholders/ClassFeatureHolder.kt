/*
 * Binds one course-overview row through data binding. The companion inflates the layout without
 * attaching it to the parent, and bind writes the heading and the joined feature names each time
 * the row is reused.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.select.R
import databinding3.CourseSellingCourseOverviewBinding

/** The course overview row: its heading and the course's features, one a line. */
class ClassFeatureHolder(private val binding: CourseSellingCourseOverviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(classFeature: ClassFeature) {
        binding.overviewTitleTv.text = classFeature.text
        // A null feature list gives empty text, and a feature with a null name gives a blank line;
        // e.g. names A, null, B show as three lines: A, an empty line, B.
        binding.featuresTv.text = classFeature.features.orEmpty().joinToString("\n") { it.name ?: "" }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ClassFeatureHolder {
            val binding: CourseSellingCourseOverviewBinding =
                DataBindingUtil.inflate(inflater, R.layout.course_selling_course_overview, viewGroup, false)
            return ClassFeatureHolder(binding)
        }
    }
}
