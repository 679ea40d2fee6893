package requestcallbackui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import requestcallback.RequestCallbackScreen
import requestcallback.RequestCallbackViewModel
import teacher.TeacherHeader

/**
 * The course landing page's request-a-call-back block (RequestCallbackScreen): the request is for
 * the goal and its origin names the page and the course ("individualCoursePage~<course id>": the
 * loaded course's id, else the page's).
 */
@Composable
fun RequestCallbackContent(
    modifier: Modifier,
    viewModel: RequestCallbackViewModel,
    courseId: String,
    goalData: TeacherHeader,
    currPdf: List<CurrPdf>?,
    gradientColors: List<Color>,
    isSelected: Boolean,
    heading: String,
    sourceId: String,
    requestOrigin: String
) {
    RequestCallbackScreen(
        modifier = modifier,
        viewModel = viewModel,
        teacherHeader = goalData,
        currPdf = currPdf,
        gradientColors = gradientColors,
        isSelected = isSelected,
        heading = heading,
        description = "",
        requestOrigin = "$requestOrigin~${courseId.ifEmpty { sourceId }}"
    )
}
