/*
 * Renders one course card per lazy-list index. The list element is cast to GoalCourseItem and
 * copied into a GoalCourseModel tagged with the section title. The card's click handler is a
 * CourseClickHandler built from the same state, item, context and title.
 */
package app.coaching.join

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import course.card.CourseCard

class GoalCourseItems(
    private val goalItems: List<Any?>,
    private val title: String,
    private val state: EducatorState,
    private val context: Context
) {

    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // The index must lie within goalItems, and a null or non-GoalCourseItem element makes this
        // cast throw.
        val item = goalItems[index] as GoalCourseItem
        // The padding has no bottom value, so the gap between stacked cards comes only from each
        // card's 12 dp top.
        CourseCard(
            baseCourseModel = GoalCourseModel(
                courseId = item.courseId,
                courseName = item.courseName,
                courseImage = item.courseImage,
                languagesDetails = item.languagesDetails,
                courseValidity = item.courseValidity,
                assetType = item.assetType,
                sectionTitle = title
            ),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp
            ), goalId = state.goalData?.goalId ?: "",
            onClick = CourseClickHandler(
                state = state, goalCourseItem = item,
                context = context, sectionTitle = title
            )
        )
    }
}
