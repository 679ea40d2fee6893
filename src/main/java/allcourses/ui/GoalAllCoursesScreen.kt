/*
 * Renders a goal's course listing inside a bottom sheet scaffold driven by the view model's UI
 * state. On entry the screen fills in a blank goal title, requests page data, posts the selected
 * goal and sends a page-view analytics event. Separately, each new course language from the shared
 * view model triggers a tag fetch. Loading shows LoadingScreen, Data with courses renders the
 * page, and empty data or errors render nothing visible.
 */
package allcourses.ui

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.resource_module.R
import app.coaching.join.LoadingScreen
import app.ui.popularteachers.HeadingBar
import events.CoursePageViewEvent
import app.analytics.events.GoalLandingViewEvent
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.norlazo.GoalAllCoursesViewModel
import theme.titleTextStyle

/**
 * Sheet body: a title row with a close image, a divider, then a fixed 500dp spacer that sets how
 * tall the expanded sheet is.
 */
@Composable
fun SubjectsHeader() {
    Column {
        Row(modifier = Modifier.padding(16.dp)) {
            Text(text = "Subjects", style = titleTextStyle)
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .background(Color.Transparent)
                    .size(18.dp, 18.dp)
                    .padding(5.dp)
            )
        }
        Divider(modifier = Modifier.padding(top = 16.dp))
        Spacer(modifier = Modifier.height(500.dp))
    }
}

/**
 * Composable that renders the Goal All Courses screen.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun GoalAllCoursesScreen(
    viewModel: GoalAllCoursesViewModel,
    sharedViewModel: ObreDexLandingSharedViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    from: String,
    showHeader: Boolean
) {
    // The cast requires the hosting context to be an Activity, and any other context throws
    // ClassCastException here; the activity supplies finish() for the back action and the
    // analytics context.
    val activity = LocalContext.current as Activity
    // Null until the LiveData first holds a value; after that it is a pair of language object and
    // name.
    val language = sharedViewModel.courseLanguageLiveData.observeAsState().value

    // only call when language is non-null
    language?.let { (langObj, langName) ->
        LaunchedEffect(key1 = language) {
            // Keyed on the whole pair, so a new language value relaunches the effect and refetches
            // tags, while a recomposition with an equal value does not.
            viewModel.getTagsByLanguage(langObj.id, langName)
        }
    }

    // remember has no key, so this title survives recompositions, and later changes to the
    // goalTitle argument do not replace it.
    var currentGoalTitle by remember { mutableStateOf(goalTitle) }

    // Runs once per goalId. The language used inside is the value observed when the effect
    // launched, and an empty id is sent if none had arrived yet.
    LaunchedEffect(key1 = goalId) {
        // A blank passed title, for example "  ", is replaced by one the view model resolves from
        // goalId, and the view model keeps a copy.
        if (goalTitle.isNullOrBlank() || goalTitle.isNullOrEmpty()) {
            currentGoalTitle = viewModel.resolveGoalTitle(goalId).toString()
            viewModel.goalTitle = currentGoalTitle
        }
        viewModel.getAllCoursesPageData(goalId, language?.first?.id.orEmpty())
        viewModel.postSelectedGoal(goalId)
        // Runs last, so the event carries the resolved title rather than the blank one passed in.
        trackAllCoursesView(goalId, currentGoalTitle, context = activity)
    }

    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // Zero peek height keeps the sheet fully hidden until its state is expanded.
    BottomSheetScaffold(
        sheetContent = AllCoursesComposables.scaffoldContent,
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        scaffoldState = bottomSheetScaffoldState,
        topBar = {
            if (!showHeader) {
                // The back bar appears only when showHeader is false, and its back action closes
                // the whole activity.
                HeadingBar("$currentGoalTitle Courses") { activity.finish() }
            } else {
                Spacer(modifier = Modifier.width(0.dp))
            }
        },
        sheetGesturesEnabled = true,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        sheetElevation = 8.dp,
        sheetPeekHeight = 0.dp,
        drawerScrimColor = Color(0xAA606060)
    ) {
        // Reading the collected value here makes the scaffold body recompose on each new UI state.
        val state = viewModel.courseUiState.collectAsState().value

        when (state) {
            is AllCoursesState.Loading -> {
                Log.d("Courses Loading", "LOADING")
                LoadingScreen()
            }
            is AllCoursesState.Data -> {
                val pageModel = state.allCoursesPageModel

                // A Data state whose course list is null or empty renders as an empty spacer, the
                // same as an error.
                if (!pageModel.courses.isNullOrEmpty()) {
                    // Prefer the images passed in; otherwise fall back to the page model's images
                    val pageLightImage: String
                    val pageDarkImage: String
                    // Passed images are used only when light is non-blank and dark is non-empty.
                    // For example, light "x" with dark "" falls back to the page model for both.
                    if (lightImage.isNotBlank() && darkImage.isNotEmpty()) {
                        pageLightImage = lightImage
                        pageDarkImage = darkImage
                    } else {
                        pageLightImage = pageModel.lightImage
                        pageDarkImage = pageModel.darkImage
                    }

                    // Receives the resolved title and the current language object, which is null
                    // if no language has arrived yet.
                    RenderAllCoursesPage(
                        viewModel = viewModel,
                        pageModel = pageModel,
                        goalId = goalId,
                        goalTitle = currentGoalTitle,
                        parentFragmentManager = parentFragmentManager,
                        lightImage = pageLightImage,
                        darkImage = pageDarkImage,
                        selectedFilterKey = selectedFilterKey,
                        selectedLanguage = language?.first,
                        showHeader = showHeader
                    )
                    Log.d("Courses SUCCESS", state.allCoursesPageModel.toString())
                } else {
                    Spacer(modifier = Modifier.size(0.dp))
                }
            }
            is AllCoursesState.Error -> {
                // Errors show nothing visible; the throwable is only written to the debug log.
                Spacer(modifier = Modifier.size(0.dp))
                Log.d("Courses error", state.error.toString())
            }
            else -> {}
        }
    }
}

/**
 * Fires the analytics event for the landing page view using the provided context.
 */
fun trackAllCoursesView(
    goalId: String,
    goalTitle: String?,
    context: Context
) {
    // Public entry point for the page-view event; it forwards its arguments unchanged to the
    // private sender.
    sendAllCoursesAnalyticsEvent(
        goalId = goalId,
        goalTitle = goalTitle,
        context = context
    )
}

/**
 * Sends the analytics event using the supplied context.
 */
private fun sendAllCoursesAnalyticsEvent(
    goalId: String,
    goalTitle: String?,
    context: Context
) {
    // The goal id and title become the product id and name, and the title may be null. The screen
    // label is a fixed string.
    val viewData = GoalLandingViewEvent(
        productId = goalId,
        productName = goalTitle,
        screen = "ZalteTia All Courses",
    )
    val event = CoursePageViewEvent(viewData)
    // Tracking needs a Context, which here is the screen's activity.
    Analytics.trackEvent(event, context)
}
