package app.coaching.join

import android.content.Context
import app.analytics.attributes.ExploreSetting
import app.analytics.events.ExploreClickEvent
import com.dornerio.tbapp.analytics.Analytics

/** One course of the educator page's course rows, as the goal lists it. */
data class GoalCourseItem(
    val courseId: String,
    val courseName: String,
    val courseImage: String?,
    val languagesDetails: List<String>?,
    val courseValidity: String?,
    val assetType: String?
)

/** A tap on a course row: reported as the educator page's explore click, labelled with the section. */
class CourseClickHandler(
    private val state: EducatorState,
    private val goalCourseItem: GoalCourseItem,
    private val context: Context,
    private val sectionTitle: String
) : () -> Unit {
    override fun invoke() {
        Analytics.track(
            ExploreClickEvent(
                ExploreSetting().apply {
                    key = goalCourseItem.courseId
                    value = "ZalteTiaEducator~${state.educatorData?.educatorName}~${state.goalDetails?.goalTitle}"
                    label = sectionTitle
                },
                "specific_superteacher_explore_activity"
            ),
            context
        )
    }
}
