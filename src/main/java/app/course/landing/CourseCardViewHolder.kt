/*
 * Shows one course as a CourseCard inside a RecyclerView row, hosted by the ComposeView of a
 * data-binding layout. The Factory companion inflates that layout and wraps it in a holder. bind
 * then derives a class count and a language label from the course and builds a GoalCourseModel
 * with goal data from the shared view model. It sets this as the Compose content, which replaces
 * any content from an earlier bind. Tapping the card starts the course landing activity with the
 * course and goal ids.
 */
package app.course.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.course.courseLanding.DalteViaActivity
import app.compose.ThemeWrapper
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import course.card.CourseCard
import ui.binding.ComposeBaseBinding

class CourseCardViewHolder(private val binding: ComposeBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.layout_super_landing_course_card

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): CourseCardViewHolder {
            // The false argument inflates the layout without attaching it to the parent, leaving
            // the RecyclerView to add the row itself.
            val binding = DataBindingUtil.inflate<ComposeBaseBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return CourseCardViewHolder(binding)
        }

        fun getLayoutRes(): Int = layoutRes
    }

    fun bind(course: Class, clickListener: ObreDexLandingSharedViewModel) {
        // The count sums the features typed "Live Class", "Video" or "Doubt Class", and a missing
        // count adds 0. Other types are ignored, and a null anywhere in the chain leaves the total
        // at 0. For example, Live Class 10, Video 25 and Quiz 5 gives 35.
        var classCount = 0
        course.classInfo?.classFeature?.features?.forEach {
            if (it.type.orEmpty() == "Live Class") {
                classCount += it.count ?: 0
            }
            if (it.type.orEmpty() == "Video") {
                classCount += it.count ?: 0
            }
            if (it.type.orEmpty() == "Doubt Class") {
                classCount += it.count ?: 0
            }
        }
        val coursename = course.coachingName.orEmpty()
        // The language is empty when there are no tags, otherwise the first tag's title. That
        // title may be null, and orEmpty turns it into an empty string when the model is built.
        val language =
            if (course.classProperties?.languagesTags.isNullOrEmpty()) {
                ""
            } else {
                course.classProperties?.languagesTags?.firstOrNull()?.title
            }
        binding.composeView.setContent {
            ThemeWrapper {
                CourseCard(
                    courseModel = GoalCourseModel(
                        course.id,
                        course.titles,
                        coursename,
                        language.orEmpty(),
                        course.courseLogo,
                        classCount.toString(),
                        clickListener.goalId
                    ),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
                    goalTitle = clickListener.goalTitle,
                    onCourseClicked = {
                        DalteViaActivity.start(
                            itemView.context,
                            course.id,
                            clickListener.goalId,
                            "ZalteTia Landing Page"
                        )
                    }
                )
            }
        }
    }
}
