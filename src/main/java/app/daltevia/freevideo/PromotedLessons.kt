/*
 * Lays out a lesson video with a collapsible side panel of tabbed course lists. VideoPageContent
 * reads the view model's loading flow. While loading, the video spans the whole width and no panel
 * or arrow is drawn. Once loading ends, the video ends where the panel starts, and the panel is
 * SliderComponent, reached through VisibilityContent. SliderComponent builds its tab list from the
 * view model's course state and keeps a TabRow and a HorizontalPager in step through one shared
 * pager state, while a remembered flag flipped by the arrow box shows or hides the panel.
 */
package app.daltevia.freevideo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import app.daltevia.goal.GoalCourseFilter
import course.promoted.viewmodel.DalteViaVideoViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.launch

/**
 * Tabs shown beside the video: an optional "ZalteTia" tab, then "More Courses". Each pager
 * page renders the screen for the tab at the same index.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SliderComponent(courseId: String?, parentId: String, viewModel: DalteViaVideoViewModel) {
    // Rebuilt on every recomposition. The order sets page indexes: "ZalteTia", when present,
    // is page 0, and "More Courses" is always last, so the list is never empty.
    val tabs = mutableListOf<CustomTab>()

    // collectAsState subscribes to the course state, so a new goal filter recomposes this function
    // and rebuilds the tab list, and the pager count follows it. The remembered pager state keeps
    // its current page index when the count changes, so the page shown then belongs to whichever
    // tab now sits at that index.
    val goalCourseFilter = viewModel.courseStateFlow.collectAsState().value.goalCourseFilter
    if (goalCourseFilter is GoalCourseFilter.Success) {
        // The ZalteTia tab appears only when the filter is Success and carries zalteTia.
        // Any other filter state or null data leaves just "More Courses".
        if (goalCourseFilter.data?.zalteTia != null) {
            tabs.add(CustomTab(R.drawable.ic_super_icon_small, "ZalteTia"))
        }
    }
    tabs.add(CustomTab(R.drawable.ic_youtube_outlined, "More Courses"))

    Column(
        modifier = Modifier
            .width(290.dp)
            .fillMaxHeight()
            .background(Color.Transparent)
    ) {
        // Starts on page 0, which is ZalteTia when present and otherwise More Courses.
        val pagerState = rememberPagerState(initialPage = 0)
        // animateScrollToPage is a suspend function and onClick is not, so tab clicks launch the
        // scroll in this composition-bound scope.
        val coroutineScope = rememberCoroutineScope()

        // Tab row above the pager
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onSurface
        ) {
            // Each tab's list index equals its pager page, so selection is read from
            // pagerState.currentPage rather than stored separately; swiping the pager therefore
            // moves the highlight too.
            tabs.forEachIndexed { index, item ->
                val isSelected = pagerState.currentPage == index
                Tab(
                    selected = isSelected,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        TabItemContent(tabs, index, item)
                    }
                )
            }
        }

        // Pages are picked by tab text, not by index, so these strings must match the ones added
        // to tabs above; a tab with any other text would render an empty page.
        HorizontalPager(count = tabs.size, state = pagerState) { page ->
            when (tabs[page].text) {
                "ZalteTia" -> {
                    ZalteTiaCoursePitchScreen(viewModel, courseId, parentId)
                }

                "More Courses" -> {
                    renderCoursesList(viewModel, courseId, parentId)
                }
            }
        }
    }
}

/**
 * Draws the video and, once loading has finished, the side panel with its toggle arrow.
 */
@Composable
fun VideoPageContent(
    viewModel: DalteViaVideoViewModel,
    courseId: String?,
    parentId: String,
    entityId: String,
    forCourse: String?,
    parentType: String,
    isDarkMode: Boolean,
    fragmentManager: FragmentManager
) {
    val isLoading = viewModel.loadingFlow.collectAsState().value
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (videoRef, sliderRef, arrowRef) = createRefs()
            // Panel visibility starts as shown and is remembered across recompositions; only the
            // arrow's click flips it.
            val visiblePlaceList = remember { mutableStateOf(true) }
            // While loading there is no slider to link to, so the video is tied to all four parent
            // edges. Afterwards fillToConstraints stretches it from the parent's start to the
            // slider's start; with the panel shown at its 290 dp width, the video gets the row
            // width minus 290 dp.
            val toggleModifier = if (isLoading) {
                Modifier
                    .fillMaxWidth()
                    .background(Color.Black)
                    .constrainAs(videoRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
            } else {
                // Video fills the space left of the slider
                Modifier
                    .fillMaxWidth()
                    .background(Color.Black)
                    .constrainAs(videoRef) {
                        end.linkTo(sliderRef.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        width = Dimension.fillToConstraints
                    }
            }
            FreeLessonVideo(
                fragmentManager,
                entityId,
                parentId,
                forCourse,
                parentType,
                isLoading,
                toggleModifier,
                isDarkMode
            )
            // While loading, the slider and arrow are left out of composition entirely, so only
            // the video is laid out.
            if (!isLoading) {
                AnimatedVisibility(
                    visible = visiblePlaceList.value,
                    modifier = Modifier.constrainAs(sliderRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ) {
                    VisibilityContent(courseId, parentId, viewModel)
                }
                // Arrow toggle to expand/collapse the slider
                Box(
                    modifier = Modifier
                        .clickable { visiblePlaceList.value = !visiblePlaceList.value }
                        .size(20.dp, 48.dp)
                        .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                        .background(MaterialTheme.colors.background)
                        .constrainAs(arrowRef) {
                            // The arrow is linked to the video's end, which is the slider's start
                            // once loaded, so it sits against the panel's left edge and moves with
                            // it; its rounded left corners face the video.
                            end.linkTo(videoRef.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_right_arrow_svg),
                        contentDescription = null,
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.Center)
                    )
                }
            }
        }
    }
}
