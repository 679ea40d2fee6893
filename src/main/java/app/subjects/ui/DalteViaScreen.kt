/*
 * Shows a course landing screen: it asks the view model for course details once, then draws a
 * loading overlay, a details page and a top bar from the collected state. The details page can
 * open a modal educator-profile sheet. It does this by storing the chosen value in
 * bottomSheetObserver and expanding the sheet state, which the sheet's close callback later hides.
 * A nested-scroll connection on the scaffold reads the list state that is shared with the details
 * page and recolors the top bar as the list scrolls.
 */
package app.subjects.ui

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.compose.ThemeColors
import app.coaching.landing.CourseLandingViewModel
import app.coaching.join.LoadingScreen
import app.daltevia.landing.DalteViaViewModel
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.ui2.TopBar
import kotlinx.coroutines.launch
import requestcallback.RequestCallbackViewModel

/**
 * The purchase, coupon, EMI and intro callbacks are not called here. They are only passed down to
 * the details page or the educator sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DalteViaScreen(
    courseId: String?,
    courseName: String?,
    fragmentManager: FragmentManager,
    viewModel: DalteViaViewModel,
    educatorProfileViewModel: CourseLandingViewModel,
    scheduleResult: String?,
    obreDexLandingSharedViewModel: ObreDexLandingSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    onClickWatchIntro: (String) -> Unit,
    onBuyNowClick: (String, String) -> Unit,
    onBuyNowClickWithCoupon: (String, String, String) -> Unit,
    onPayInEmiClicked: (String, String, String) -> Unit
){
    val context = LocalContext.current

    val scaffoldState = rememberScaffoldState()
    // Keyed on Unit, so it runs once when the screen enters composition. A later change to
    // courseId or courseName will not fetch again, and if either is null no fetch is made.
    LaunchedEffect(Unit) {
        if (courseId != null && courseName != null) {
            viewModel.getDalteViaDetails(courseId, courseName)
        }
    }

    // Reads the current value of the view model's state flow, so every new emission recomposes the
    // screen.
    var dalteViaUiState = viewModel.state.collectAsState().value

    val scope = rememberCoroutineScope()
    // Starts hidden. The details page's selection callback expands it and the sheet's own close
    // callback hides it.
    val scaffoldState2 = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Stays null until the details page reports a selection, and keeps the last value after the
    // sheet hides.
    val bottomSheetObserver = remember { mutableStateOf<String?>(null) }
    val SheetColor = remember { mutableStateOf(Transparent) }
    val listState = rememberLazyListState()
    // Keeps the top bar transparent while the list is at its top, and colors it once scrolled further.
    val scrollResponse = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {

                // Runs before each scroll delta. For example, index 0 with offset 120 keeps the
                // bar transparent, while index 0 with offset 200, or index 1 at any offset,
                // switches to the scrolled color.
                if (listState.firstVisibleItemScrollOffset < 150 && listState.firstVisibleItemIndex == 0) {
                    SheetColor.value = Transparent
                } else {
                    SheetColor.value =  ThemeColors.scrolledTopBarColor()
                }

                Log.d("STATE", listState.firstVisibleItemScrollOffset.toString())
                Log.d("STATE_POS", listState.firstVisibleItemIndex.toString())
                // Consuming nothing leaves the whole delta to the list, so this connection only
                // observes scrolling.
                return Offset.Zero
            }
        }
    }

    // The sheet layout wraps the whole scaffold, so its scrim also covers the top bar.
    ModalBottomSheetLayout(
        sheetContent = {
            EducatorProfileSheet(
                bottomSheetObserver.value,
                courseName,
                educatorProfileViewModel,
                onClickWatchIntro,
                onBuyNowClick
            ) {
                // This lambda is the close action handed to EducatorProfileSheet.
                scope.launch {
                    scope.launch {
                        scaffoldState2.hide()
                    }
                }
            }
        },
        sheetState = scaffoldState2,
        sheetShape = RoundedCornerShape(14.dp),
        sheetBackgroundColor = Transparent,
        scrimColor = Color(0xCC000000)
    ) {
        Scaffold(
            modifier = Modifier.nestedScroll(scrollResponse),
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) }
        ) {
            Box {
                // Box draws its children in order, so the details page and the top bar are drawn
                // over this loading screen when both are present.
                if (dalteViaUiState.showLoading == true) {
                    LoadingScreen()
                }
                // A failed load says why in a snackbar, once per error.
                dalteViaUiState.error?.let { error ->
                    LaunchedEffect(error) { scaffoldState.snackbarHostState.showSnackbar(error) }
                }
                val courseDetails = dalteViaUiState.dalteViaPageUiModel
                // The page needs both the loaded model and a non-null courseId. A null
                // scheduleResult is passed on as an empty string.
                if (courseDetails != null && courseId != null) {
                    DalteViaDetailsPage(
                        courseDetails,
                        courseId,
                        listState,
                        fragmentManager,
                        scheduleResult ?: "",
                        viewModel,
                        obreDexLandingSharedViewModel,
                        requestCallbackViewModel,
                        onBuyNowClick,
                        viewModel::enrollCourse,
                        { selected ->
                            bottomSheetObserver.value = selected
                            scope.launch {
                                scope.launch {
                                    scaffoldState2.animateTo(ModalBottomSheetValue.Expanded)
                                }
                            }
                        },
                        { viewModel.postSuperFAQClicked(courseName!!) },
                        onBuyNowClickWithCoupon,
                        onPayInEmiClicked
                    )
                }
                // Placed last in the Box so it is drawn above the page content. Its background
                // comes from the color set by the scroll connection.
                TopBar(
                    "",
                    Modifier.align(Alignment.TopCenter),
                    SheetColor.value,
                    elevation = 0.dp,
                    navIconClick = { (context as Activity).finish() }
                )
            }
        }
    }
}
