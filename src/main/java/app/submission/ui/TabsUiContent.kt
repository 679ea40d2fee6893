/*
 * Builds an assignment screen from a tab row and a horizontal pager that share one PagerState, so
 * tapping a tab animates the pager and swiping moves the tab indicator. Tabs draws the titles and
 * indicator, while TabsContent fills each page and posts a notification whenever the current page
 * changes. Callers should pass the same tabs list and pagerState to both so that tab indices line
 * up with page indices.
 */
package app.submission.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LeadingIconTab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import app.compose.ThemeColors
import app.ui2.isDarkTheme
import assignment.viewmodel.AssignmentModuleViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun Tabs(tabs: List<AssignmentTab>, pagerState: PagerState) {
    // animateScrollToPage is a suspend function and onClick is not, so the click launches it in
    // this composition-bound scope, which is cancelled when Tabs leaves composition.
    val scope = rememberCoroutineScope()

    // The selected tab follows pagerState.currentPage, so the highlight updates after a swipe as
    // well as after a tap.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = if (isDarkTheme()) {
            ThemeColors.getSwatch81()
        } else {
            Color.White
        },
        contentColor = if (isDarkTheme()) {
            Color.White
        } else {
            Color.Black
        },
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
            )
        }
    ) {
        // Each tab's list index is used directly as its pager page number, so tab order must match
        // page order in TabsContent.
        tabs.forEachIndexed { index, tab ->
            LeadingIconTab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                text = {
                    Text(text = tab.title)
                },
                icon = {}
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsContent(
    tabs: List<AssignmentTab>,
    pagerState: PagerState,
    viewModel: AssignmentModuleViewModel,
    onAttachClicked: (UploadFile) -> Unit,
    requireActivity: FragmentActivity,
    inputValue: String,
    onSubmitClicked: () -> Unit,
    onValueChange: (String) -> Unit,
    goToSubmissionTab: () -> Unit,
    viewAssignment: (String) -> Unit,
    getSummaryData: () -> Unit,
    onDelete: () -> Unit,
    availableDate: String,
    deadlineDate: String,
    canUpload: Boolean,
    hasSubmitted: Boolean,
    isOverdue: Boolean,
    onDownload: () -> Unit,
    finallyExpiredDate: String,
    assignmentStatus: String,
    getFileName: (String) -> Unit,
    assignmentId : String,
    courseId : String,
    courseName: String,
    assignmentName: String
) {

    // Keyed on currentPage, this effect runs on first composition and again after every page
    // change, so opening on page 0 posts once and swiping 0 to 1 to 0 posts three times in total.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == 0) {
            // Only pages 0 and 1 post a notification, each with its own tag string; any higher
            // page posts nothing.
            viewModel.postNotification(courseName, assignmentName, "CalveDexAssignment")
        } else if (pagerState.currentPage == 1) {
            viewModel.postNotification(courseName, assignmentName, "CalveDexSubmission")
        }
    }

    // Page count comes from tabs.size, but the when below only distinguishes page 0, so with three
    // tabs both page 1 and page 2 show SubmissionScreen.
    HorizontalPager(count = tabs.size, state = pagerState) { page ->
        when (page) {
            0 -> AssignmentTabContent(
                viewModel,
                goToSubmissionTab,
                viewAssignment,
                getSummaryData,
                availableDate,
                deadlineDate,
                canUpload,
                hasSubmitted,
                requireActivity,
                isOverdue,
                finallyExpiredDate,
                assignmentStatus,
            )

            else -> SubmissionScreen(
                viewModel,
                onAttachClicked,
                requireActivity,
                onSubmitClicked,
                onDelete,
                onDownload,
                onValueChange,
                inputValue,
                canUpload,
                isOverdue,
                getFileName,
                assignmentId,
                courseId,
            )
        }
    }

}
