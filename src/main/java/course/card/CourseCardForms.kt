package course.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel

/** The course tile for a course listed under a goal; the tap is tracked with the model's section title. */
@Composable
fun CourseCard(
    baseCourseModel: GoalCourseModel,
    modifier: Modifier = Modifier,
    goalId: String,
    onClick: () -> Unit,
) {
    CourseCard(
        course = baseCourseModel.copy(goalId = goalId),
        modifier = modifier,
        source = baseCourseModel.sectionTitle,
        onClick = onClick
    )
}

/** The course tile on a goal's landing page; the tap is tracked with the goal's title as its source. */
@Composable
@JvmName("LandingCourseCard")
fun CourseCard(
    courseModel: GoalCourseModel,
    modifier: Modifier = Modifier,
    goalTitle: String?,
    onCourseClicked: () -> Unit,
) {
    CourseCard(
        course = courseModel,
        modifier = modifier,
        source = goalTitle.orEmpty(),
        onClick = onCourseClicked
    )
}
