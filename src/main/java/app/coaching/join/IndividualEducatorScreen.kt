/*
 * Shows an educator's profile screen: it loads the educator and course details once through the
 * view model, collects the detail state, and draws an optional achievement highlight, a list and a
 * top bar in one box. A nested scroll connection reads the shared list state and switches the top
 * bar's background and icon colours between an unscrolled and a scrolled style. The share button
 * logs two analytics events built from the same attributes, then builds a share text with a deep
 * link and an image URL and passes them to ShareIntent.
 */
package app.coaching.join

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui2.TopBar as TbAppTopAppBar
import attributes.EventAttributes
import requestcallback.RequestCallbackViewModel
import colors.toolbarContentColor
import colors.toolbarDefaultContentColor
import colors.toolbarScrolledColor
import com.dornerio.tbapp.analytics.Analytics
import events.ExploreActivityEvent
import events.ShareClickedEvent
import app.ui.util.ImageUtils
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import share.ShareIntent
import app.coaching.join.uimodel.IndividualEducatorUiModel as EducatorState
import theme.isTrendingThemeEnabled
import app.coaching.landing.CourseLandingViewModel as EducatorViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EducatorProfile(
    viewModel : EducatorViewModel,
    educatorId: String?,
    courseId: String?,
    from: String,
    obreDexLandingSharedViewModel: ObreDexLandingSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    onClickWatchIntro : (String) -> Unit,
    onBuyNowClick : (String,String) -> Unit,
    onBuyNowClickWithCoupon : (String ,String ,String) -> Unit,
    onPayInEmiClicked: (String,String,String) -> Unit ){

    // The screen must be hosted by an Activity, or this cast throws ClassCastException. The
    // Activity is needed because the back icon calls finish on it.
    val context = LocalContext.current as Activity
    val s = rememberScaffoldState()

    // Keyed on Unit, so the load runs once when the composable enters composition, not on each
    // recomposition. If either id is null nothing is loaded, and the list below is skipped as
    // well.
    LaunchedEffect(Unit){
        if(educatorId != null && courseId!= null) viewModel.loadEducatorDetails(educatorId,courseId)
    }

    val isTrendingTheme = isTrendingThemeEnabled()

    val bgColor = remember { mutableStateOf(Color.Transparent) }
    // This starts with the same colour as the unscrolled branch in onPreScroll, so the bar looks
    // the same before the first scroll event arrives.
    val highlightText = remember { mutableStateOf(if(isTrendingTheme) toolbarContentColor else toolbarDefaultContentColor) }
    val lazyListSate = rememberLazyListState()

    // Switches the top bar colours once the list is scrolled past the header
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The header counts as visible only while the first item is index 0 and is
                // scrolled less than 150 pixels. For example, index 0 at offset 149 keeps the
                // transparent bar, while offset 150 or any later index switches to the scrolled
                // colours. This runs before the list takes the delta, so it reads the position
                // left by the previous scroll step.
                if (lazyListSate.firstVisibleItemScrollOffset < 150 && lazyListSate.firstVisibleItemIndex == 0) {
                    bgColor.value = Color.Transparent
                    highlightText.value = if(isTrendingTheme) toolbarContentColor else toolbarDefaultContentColor
                } else {
                    bgColor.value = toolbarScrolledColor
                    highlightText.value = toolbarContentColor
                }
                // Returning zero consumes none of the scroll, so the list still gets the full
                // delta and the connection only watches it.
                return Offset.Zero
            }
        }
    }
    Scaffold(
        modifier = Modifier.nestedScroll(nestedScrollConnection),
        scaffoldState = s,
        snackbarHost = { s.snackbarHostState },
    ) { _ ->

        val educatorFullDetail = viewModel.getEducatorDetails().collectAsState().value

        // Box children draw in order, so the top bar comes last and sits over both the highlights
        // and the list.
        Box {
            // showHighlights is nullable, and only an explicit true shows the highlights. A
            // missing achievement list is passed on as empty.
            if(educatorFullDetail.showHighlights == true) showAchievementHighlights(educatorFullDetail.educatorData?.achievement.orEmpty())

            if(educatorId != null  && courseId != null){
                // Overscroll effect is turned off for the educator list
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    val summary = educatorFullDetail.coursesComponent
                    // Inside onViewMore, the lambda's own educatorId parameter hides the outer
                    // one, while courseId still comes from this screen's argument.
                    renderList(
                        viewModel = viewModel,
                        uiModel = educatorFullDetail,
                        coursesComponent = summary,
                        educatorId = educatorId,
                        goalId = courseId,
                        listState = lazyListSate,
                        from = from,
                        obreDexLandingSharedViewModel = obreDexLandingSharedViewModel,
                        requestCallbackViewModel = requestCallbackViewModel,
                        onClickWatchIntro = onClickWatchIntro,
                        onBuyNowClick = onBuyNowClick,
                        onBuyNowClickWithCoupon = onBuyNowClickWithCoupon,
                        onPayIn3ViewPlansClicked = onPayInEmiClicked,
                        onViewMore = { educatorId: String, coursesListSize: String ->
                            viewModel.onViewAllCoursesClicked(educatorId, courseId, coursesListSize)
                        }
                    )
                }
            }

            // Both colours are read from state, so a change made in onPreScroll recomposes the
            // bar. The share action passes educatorId as the course argument, which becomes the
            // last segment of the shared deep link.
            TbAppTopAppBar(
                title = "",
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = bgColor.value,
                elevation = 0.dp,
                iconColor = highlightText.value,
                actions = {
                    IconButton(onClick = { shareEducatorProfile(educatorFullDetail, context, "ExternalShareClicked", "share", educatorId) }) {
                        Icon(
                            imageVector = Icons.Filled.Share,
                            contentDescription = null,
                            modifier = Modifier.padding(16.dp),
                            tint = highlightText.value
                        )
                    }
                },
                navIconClick = { context.finish() }
            )
        }
    }
}

/**
 * This builds the same attributes as trackExploreEvent but sends them as a ShareClickedEvent under
 * the same fixed activity name.
 */
private fun sendEducatorShareTracking(educatorDetails: EducatorState,
                                          context: Context,
                                          eventName: String,
                                          source: String) {
    val eventProps = EventAttributes().apply {
        destination(eventName)
        // A missing name or title is written as the text "null", e.g.
        // "ZalteTiaEducator~null~Maths".
        eventSource(
            "ZalteTiaEducator~${educatorDetails.educatorData?.educatorName}~${
                educatorDetails.goalDetails?.goalTitle
            }"
        )
        eventType(source)
    }
    Analytics.trackEvent(
        ShareClickedEvent(
            eventProps,
            "specific_superteacher_explore_activity"),
        context

    )}
/**
 * destination takes the event name, eventSource joins the educator name and goal title, and
 * eventType takes the source, wrapped in an ExploreActivityEvent. It is public, unlike the share
 * helpers.
 */
fun trackExploreEvent(educatorDetails: EducatorState, context: Context, eventName: String, source: String) {
    val eventProps = EventAttributes().apply {
        destination(eventName)
        eventSource(
            "ZalteTiaEducator~${educatorDetails.educatorData?.educatorName}~${
                educatorDetails.goalDetails?.goalTitle
            }"
        )
        eventType(source)
    }
    Analytics.trackEvent(
        ExploreActivityEvent(
            eventProps,
            "specific_superteacher_explore_activity"),
        context
    )
}

private fun shareEducatorProfile(educatorDetails: EducatorState,context: Context, eventName: String, source: String, course: String?) {
    // Both analytics events are sent before the share text is built, so each tap logs an explore
    // event and a share event with identical attributes.
    trackExploreEvent(educatorDetails,context,eventName,source)
    sendEducatorShareTracking(educatorDetails,context,eventName,source)

    // The deep link path is the goal id followed by the course argument. A null in either is
    // written as the text "null", for example ".../faculty/null/abc".
    val shareString =
        "Learn from the Best Super Teachers like ${educatorDetails.educatorData?.educatorName} on Super Coaching by LearnHub. Click the link :- https://link.learnhub.example/cGEYVDHEdpb?\$deeplink_path=learnhub://app/faculty/${
            educatorDetails.goalDetails?.goalId
        }/${
            course
        }"

    // Only a present image URL goes through ImageUtils.getImageUrl. Otherwise an empty string is
    // passed to ShareIntent.
    val image = educatorDetails.educatorData?.imageUrl?.let { ImageUtils.getImageUrl(it) } ?: ""

    ShareIntent(context, image, shareString)
}
