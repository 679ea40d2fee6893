/*
 * Builds a scrollable assignment page from caller-supplied dates and flags together with the view
 * model's assignmentStateFlow. The details in that state give the name and the PDF URL, and the
 * summary gives the evaluation. The page recomposes whenever that flow emits. Deadlines, the view
 * button and navigation depend on canUpload. The evaluation section depends only on the evaluation
 * data, so it can show even when uploading is off.
 */
package app.submission.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import app.compose.ThemeColors
import app.ui2.isDarkTheme
import assignment.viewmodel.AssignmentModuleViewModel
import com.dornerio.tbapp.select.R

/**
 * The assignment page: its name and state, when it opens and when it is due, the PDF that states
 * it, the way to the submission page once it is open, and the marks and feedback once evaluated.
 * The progress is fetched again each time the page is shown.
 */
@Composable
fun AssignmentTabContent(
    viewModel: AssignmentModuleViewModel,
    goToSubmissionTab: () -> Unit,
    viewAssignment: (String) -> Unit,
    getSummaryData: () -> Unit,
    availableDate: String,
    deadlineDate: String,
    canUpload: Boolean,
    hasSubmitted: Boolean,
    requireActivity: FragmentActivity,
    isOverdue: Boolean,
    finallyExpiredDate: String,
    assignmentStatus: String,
) {
    // The Unit key runs getSummaryData once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { getSummaryData() }
    val state = viewModel.assignmentStateFlow.collectAsState().value
    val dark = isDarkTheme()
    val textColor = if (dark) ThemeColors.darkText else Color.Black
    val background = if (dark) ThemeColors.darkBackground else Color.White
    // Kept in a local val so the non-null check below also covers the URL captured by the
    // viewAssignment lambda.
    val pdfUrl = state.assignmentDetails?.pdfUrl
    // Any missing link in the chain leaves evaluation null, and then no evaluation section is
    // drawn.
    val evaluation = state.assignmentSummary?.data?.summary?.evaluation

    Column(modifier = Modifier.fillMaxSize().background(background).verticalScroll(rememberScrollState())) {
        // An empty title is shown while the details are absent.
        SubtitleText(text = state.assignmentDetails?.entityName ?: "", color = textColor)
        LabelText(text = assignmentStatus, backgroundColor = ThemeColors.lightBannerBackground, color = ThemeColors.lightBannerText)
        InfoText(text = "Available from: $availableDate", color = textColor, iconRes = R.drawable.caution_info)
        // When canUpload is false, the deadline, the "Submit by" line, the view button and the
        // submission navigation are all hidden.
        if (canUpload) {
            InfoText(text = "Deadline: $deadlineDate", color = textColor, iconRes = R.drawable.caution_info)
            // The final date is added only after a submission exists or the deadline has passed.
            if (hasSubmitted || isOverdue) {
                InfoText(text = "Submit by: $finallyExpiredDate", color = textColor, iconRes = R.drawable.caution_info)
            }
            // The view button appears only when a PDF URL exists.
            if (pdfUrl != null) {
                UploadButton(
                    text = "View Assignment",
                    iconRes = R.drawable.download_icon,
                    color = textColor,
                    position = "right",
                    uploaded = false,
                    uploadOnClick = { },
                    viewAssignment = { viewAssignment(pdfUrl) },
                    backgroundColor = background
                )
            }
            // Receives goToSubmissionTab so the caller's navigation is available from this button.
            NavigationButton(
                text = "Go to Submission",
                color = textColor,
                onClick = { },
                goToSubmissionTab = goToSubmissionTab,
                backgroundColor = background,
                assignment = "assignment"
            )
        }
        // A null isEvaluated counts as not evaluated. Inside the section, missing marks or
        // feedback show as empty text, and a null late flag is treated as false.
        if (evaluation?.isEvaluated == true) {
            FeedbackSection(
                marksText = evaluation.marks ?: "",
                feedBackText = evaluation.feedback ?: "",
                titleText = "Evaluation",
                backgroundColor = if (dark) ThemeColors.darkFileBackground else ThemeColors.lightFileBackground,
                color = textColor,
                lateSubmitted = evaluation.isLateSubmitted == true,
                goToSubmissionTab = goToSubmissionTab
            )
        }
    }
}
