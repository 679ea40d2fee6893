/*
 * Renders dashboard groups as a horizontally swipeable pager, one page per group, with a row below
 * it that is given the group count and the current page so it follows swipes. Each page is a
 * LiveClassGroup built from that group's logo, title and lesson UI state. Its explore, lesson and
 * remind-me callbacks are wrapped so the parent's callbacks also receive the page index, plus the
 * group id or the group itself. The current page is read from one shared pager state by both the
 * page-change reporter and the row below.
 */
package masterclass.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassDashboardGroupWithLesson
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import app.ui2.HorizontalItemRow
import app.ui.divider.dividerBackgroundColor
import app.ui.divider.dividerSecondaryColor
import utils.StringUtils

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MasterclassDashboardGroupHorizontalPager(
    groups: List<MasterclassDashboardGroupWithLesson>,
    onExploreClick: (accessProductId: String, position: Int, isUpcoming: Boolean) -> Unit,
    onLessonClick: (clickedItem: MasterclassUILessonItem, action: MasterclassDashboardGroupWithLesson, position: Int) -> Unit,
    onRemindMeClick: (
        clickedItem: MasterclassUILessonItem,
        position: Int,
        action: Int
    ) -> Unit,
    onPageChange: (Int) -> Unit
) {
    // The pager state is remembered across recompositions, so the current page survives data
    // updates as long as this composable stays in the tree.
    val pagerState = rememberPagerState()

    // Report every change of the current page to the caller
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the page current at collection start and then only distinct changes.
        // With three groups, the caller first gets 0, and after a swipe to the second page it gets
        // 1.
        snapshotFlow { pagerState.currentPage }
            .collect { newPage ->
                onPageChange(newPage)
            }
    }

    Column(
        modifier = Modifier.padding(bottom = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The page count follows groups.size, so an empty list yields a pager with no pages.
        HorizontalPager(
            state = pagerState,
            itemSpacing = 10.dp,
            count = groups.size,
            contentPadding = PaddingValues(16.dp)
        ) { index ->
            val lessonsList = groups[index].lessonsUiState?.lessons
            // A null lessonsUiState gives an empty lesson list, isLoading false and isError false.
            // An error is flagged only for a non-null, non-empty errorMessage.
            LiveClassGroup(
                image = if (!groups[index].logo.isNullOrEmpty()) {
                    rememberAsyncImagePainter(
                        groups[index].logo?.let { StringUtils.resolveImageUrl(it) }
                    )
                } else {
                    // A null or empty logo falls back to this bundled drawable. Otherwise the
                    // resolved URL is loaded asynchronously.
                    painterResource(R.drawable.ic_course_category_banking_insurance)
                },
                liveClassGroupTitle = groups[index].title ?: "",
                lessons = lessonsList ?: listOf(),
                isSingleGroup = groups.size == 1,
                isLoading = groups[index].lessonsUiState?.isLoading == true,
                isError = !groups[index].lessonsUiState?.errorMessage.isNullOrEmpty(),
                onExploreClick = { isUpcoming ->
                    onExploreClick(groups[index]._id ?: "", index, isUpcoming)
                },
                onLessonClick = {
                    onLessonClick(it, groups[index], index)
                },
                onRemindMeClick = { clickedItem, action ->
                    onRemindMeClick(clickedItem, index, action)
                }
            )
        }
        // The row takes the same pagerState.currentPage as the pager, so its selected index
        // updates on every swipe.
        HorizontalItemRow(
            modifier = Modifier.padding(top = 10.dp),
            itemCount = groups.size,
            selectedIndex = pagerState.currentPage,
            selectedColor = dividerSecondaryColor(MaterialTheme.colors),
            unselectedColor = dividerBackgroundColor(MaterialTheme.colors),
        )
    }
}
