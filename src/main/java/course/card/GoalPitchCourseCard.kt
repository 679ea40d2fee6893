package course.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel

/** The goal pitch's form of the course card: the goal's name is the source its click reports. */
@Composable
fun CourseCard(
    course: GoalCourseModel,
    modifier: Modifier = Modifier,
    goalName: String,
    onClick: () -> Unit,
) = CourseCard(course = course, modifier = modifier, source = goalName, onClick = onClick)
