/*
 * Shows the courses for a semester id as a scrollable list of cards, and opens a course page when
 * a card is tapped. On first composition it asks the view model to load courses, but only if a
 * semester id is present. It then collects the view model's course state and redraws on each new
 * value. A null course list, including one that was never loaded because the id was null, shows a
 * centred "No Courses Found" message instead.
 */
package app.daltevia.freevideo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.bodyTextStyle
import app.compose.theme.primaryTextColor
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.tb_super.ui.course.courseLanding.DalteViaActivity
import course.card.CourseCard
import course.promoted.viewmodel.DalteViaVideoViewModel

@Composable
fun renderCoursesList(
  viewModel: DalteViaVideoViewModel,
  mSemsterId: String?,
  educatorId: String
) {
  // Loads the courses once, only when an id is given
  LaunchedEffect(Unit) {
    if (mSemsterId != null) {
      viewModel.getCourses(educatorId, mSemsterId)
    }
  }
  // A non-null but empty list skips the message and draws a column with no cards.
  val state by viewModel.coursesStateFlow.collectAsState()
  val context = LocalContext.current

  when {
    (state.courseList == null) -> {
      Box(modifier = Modifier.fillMaxSize()) {
        Text(
          text = "No Courses Found",
          modifier = Modifier.align(Alignment.Center),
          color = MaterialTheme.colors.primaryTextColor,
          style = bodyTextStyle
        )
      }
    }
  }

  val courses = state.courseList
  if (courses != null) {
    LazyColumn(
      modifier = Modifier.fillMaxWidth(),
      contentPadding = PaddingValues(16.dp),
      content = {
        items(courses.size, { index -> courses[index].id }) {
          val course = courses[it]
          val onclick: () -> Unit = {
            DalteViaActivity.open(context, course.id, mSemsterId ?: "", "FreeLessonVideoPage")
          }
          val model = GoalCourseModel(course.id, course.title, course.thumbnail, "", course.subtitle,
            course.tag, mSemsterId ?: "")
          CourseCard(
            course = model, modifier = Modifier.padding(top = 12.dp),
            imageModifier = Modifier.size(width = 105.dp, height = 59.dp), onClick = {
              onclick.invoke()
            })
        }
      })
  }
}
