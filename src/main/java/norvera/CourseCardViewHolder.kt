/*
 * Binds one course to a Compose card inside a data-bound layout. The companion supplies the layout
 * id, which CourseAdapter also uses as the view type, and inflates the binding. bind sums the
 * course's class counts, builds a GoalCourseModel with the goal id and title, and sets the card
 * content, whose click posts a navigation event.
 */
package norvera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemeWrapper
import app.leaderboard.NorveRaClickListener
import app.zaltetia.BaseObreDexModule
import app.zaltetia.BaseObreDexModule.NavigationTarget
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import course.card.CourseCard
import ui.binding.ComposeBaseBinding

class CourseCardViewHolder(
    private val binding: ComposeBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        @LayoutRes private val layoutResId: Int = R.layout.layout_super_landing_course_card

        fun getLayoutResId(): Int {
            return layoutResId
        }

        /**
         * attachToRoot is false because the RecyclerView attaches the item view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseCardViewHolder {
            val binding: ComposeBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutResId(), viewGroup, false)
            return CourseCardViewHolder(binding)
        }
    }

    fun bind(course: Class, goalResponseData: GoalResponseData, callback: NorveRaClickListener?) {
        // Total of live, video and doubt classes in the course
        var videoCount = 0
        // Only features typed "Live Class", "Video" or "Doubt Class" are counted, and a null count
        // adds 0. A null feature chain leaves the total at 0. For example, counts of 10, 5 and
        // null give "15".
        course.classInfo?.classFeature?.features?.let {
            for (item in it) {
                if (item.type == "Live Class") {
                    videoCount += item.count ?: 0
                }
                if (item.type == "Video") {
                    videoCount += item.count ?: 0
                }
                if (item.type == "Doubt Class") {
                    videoCount += item.count ?: 0
                }
            }
        }
        val vc = videoCount.toString()
        // A null coaching name or goal title becomes an empty string before it reaches the card.
        val coachingName = course.coachingName ?: ""
        // setContent replaces the composition on each bind, so a recycled holder shows only the
        // latest course.
        binding.composeView.setContent {
            ThemeWrapper {
                CourseCard(
                    course = GoalCourseModel(
                        id = course.id,
                        titles = course.titles,
                        coachingName = coachingName,
                        languageInfo = course.classProperties.languageInfo,
                        courseLogo = course.courseLogo,
                        videoCount = vc,
                        goalId = goalResponseData.goal.goalId
                    ),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    goalName = goalResponseData.goal.goalProperties?.title ?: ""
                ) {
                    // The card click posts a course-activity navigation event with the goal id,
                    // course id and "ZalteTia Pitch" as source, then notifies the optional
                    // listener.
                    val courseActivityBundle = DalteViaActivityBundle(goalResponseData.goal.goalId, course.id, "ZalteTia Pitch")
                    // The Triple of context, bundle and target is the event shape posted to
                    // BaseObreDexModule in these files.
                    val event = Triple(itemView.context, courseActivityBundle, NavigationTarget.START_COURSE_ACTIVITY)
                    BaseObreDexModule.postEvent(event)
                    callback?.onPitchClicked(itemView.context)
                }
            }
        }
    }
}
