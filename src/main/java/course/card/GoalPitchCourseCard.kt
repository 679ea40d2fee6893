package course.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel

/**
 * The goal pitch's form of the course card: the goal's name is the source its click reports. (goalName
 * stands before modifier so that this form differs from CourseCardForms' one by its types.)
 */
@Composable
fun CourseCard(
    course: GoalCourseModel,
    goalName: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = CourseCard(course = course, modifier = modifier, source = goalName, onClick = onClick)
