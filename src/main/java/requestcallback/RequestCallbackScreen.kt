/*
 * Draws a goal's request-a-call-back block from the view model's state and recomposes whenever
 * stateFlow emits. The request button hands the header's goal id to checkGoalAndProceed, and the
 * download button hands the PDF list to setCurrPdfList. What follows each tap is up to the view
 * model.
 */
package requestcallback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import teacher.TeacherHeader

/**
 * The request-a-call-back block of a goal's pages: a heading, a description and a button that asks
 * for a call on the student's number (once asked, it says so instead). With a curriculum PDF the
 * block also offers it for download.
 */
@Composable
fun RequestCallbackScreen(
    modifier: Modifier = Modifier,
    viewModel: RequestCallbackViewModel,
    teacherHeader: TeacherHeader,
    currPdf: List<CurrPdf>?,
    gradientColors: List<Color>,
    isSelected: Boolean,
    heading: String,
    description: String,
    requestOrigin: String
) {
    val state by viewModel.stateFlow.collectAsState()
    // The background is applied before the padding, so the gradient also fills the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(gradientColors))
            .padding(16.dp)
    ) {
        Text(text = heading, style = MaterialTheme.typography.h6, color = MaterialTheme.colors.onSurface)
        // An empty description adds no text line; this covers the course page's call, which passes
        // an empty one.
        if (description.isNotEmpty()) {
            Text(text = description, color = MaterialTheme.colors.onSurface)
        }
        // Once the student is subscribed, the button gives way to a confirmation line, so a second
        // request can't be started from here.
        if (state.isSubscribed) {
            Text(text = "We will call you back soon", color = MaterialTheme.colors.primary)
        } else {
            Button(onClick = { viewModel.checkGoalAndProceed(teacherHeader.goalId) }) {
                Text(text = if (isSelected) "Request a call back now" else "Request a call back")
            }
        }
        // Both a null list and an empty list hide the download button.
        if (!currPdf.isNullOrEmpty()) {
            Button(onClick = { viewModel.setCurrPdfList(currPdf) }) {
                Text(text = "Download curriculum")
            }
        }
    }
}
