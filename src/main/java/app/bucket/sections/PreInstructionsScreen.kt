/*
 * Loads the instructions for one test and shows one of three states from the view model's uiState:
 * a spinner while loading, a retry snackbar on error, or a list of section cards with a summary
 * card pinned below. All three sit inside a section-selection bottom sheet. Tapping a section
 * stores its id locally and expands the sheet. Picking an option in the sheet calls selectBucket,
 * clears the id and hides the sheet. Toggling an optional section goes straight to
 * updateOptionalBucket, and BucketList and ProgressIndicator share the same theme-dependent
 * background.
 */
package app.bucket.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.bucket.viewmodels.PreInstructionsViewModel
import app.compose.ThemeColors
import app.pager.ShowSnackBar
import app.pager.ShowSnackBarShort
import app.ui2.isDarkTheme
import com.dornerio.tbapp.network.NetworkUtils
import kotlinx.coroutines.launch
import model.BucketSection

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PreInstructionsScreen(
    viewModel: PreInstructionsViewModel,
    testId: String,
    scaffoldState: ScaffoldState,
    snackbarWithRetryHostState: SnackbarHostState,
    onSaveAndProceedClick: () -> Unit
) {
    val context = LocalContext.current
    rememberLazyListState()

    // Keyed on Unit, so the load runs only when the screen first enters composition, not on each
    // recomposition; a later change of testId does not trigger a new load.
    LaunchedEffect(Unit) {
        viewModel.loadInstructions(testId)
    }

    val uiState by viewModel.uiState.collectAsState()
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Id of the section whose sheet is open, passed to the sheet as bucketId; null means no
    // section is selected.
    val selectedSection = remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()

    BoxWithConstraints {
        // Section Selection BottomSheet
        SectionSelectionBottomSheet(
            bucketId = selectedSection.value,
            sheetState = bottomSheetState,
            viewModel = viewModel,
            scaffoldState = scaffoldState,
            onAddClick = { sectionId ->
                viewModel.selectBucket(sectionId)
                coroutineScope.launch {
                    // Inside the coroutine the selection is cleared at once, and hide() then
                    // suspends until the sheet's closing animation finishes.
                    selectedSection.value = null
                    bottomSheetState.hide()
                }
            }
        ) {
            // Branch order sets precedence: while isLoading is true, an error or warning is not
            // shown; an error replaces the list entirely.
            when {
                uiState.isLoading -> ProgressIndicator()
                // The !! relies on this branch's own check that error is non-null; the message
                // goes to the retry host, not the scaffold's host.
                uiState.error != null -> ShowSnackBar(
                    NetworkUtils.errorMessage(context, uiState.error!!),
                    "Retry",
                    snackbarWithRetryHostState
                )

                else -> {
                    // A warning does not replace the list: it shows a short snackbar with an empty
                    // action label on the scaffold's host while the sections still render below.
                    if (uiState.warning != null) {
                        ShowSnackBarShort(
                            NetworkUtils.errorMessage(context, uiState.warning!!),
                            "",
                            scaffoldState.snackbarHostState
                        )
                    }
                    // The third argument opens the sheet for a tapped section: it stores the id
                    // first, so the sheet receives it, then animates to Expanded rather than the
                    // half-expanded state.
                    BucketList(uiState.sections, onSaveAndProceedClick, {
                        selectedSection.value = it
                        coroutineScope.launch {
                            bottomSheetState.animateTo(ModalBottomSheetValue.Expanded)
                        }
                    }, { sectionId, checked ->
                        viewModel.updateOptionalBucket(sectionId, checked)
                    })
                }
            }
        }
    }
}

/**
 * Builds two fixed header items followed by one SubjectCard per BucketSection, and overlays
 * SummaryCard at the bottom centre of the same Box. The 140dp bottom content padding leaves empty
 * scroll space after the last card, so the list's end can scroll clear of the overlaid summary
 * card when that card is no taller than the padding.
 */
@Composable
fun BucketList(
    bucketList: List<Any>?,
    onSaveAndProceedClick: () -> Unit,
    onClickBucket: (String) -> Unit,
    onOptionalBucketClick: (String, Boolean) -> Unit // BucketId - Checked or not
) {
    rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                if (isDarkTheme().not())
                    ThemeColors.swatch11
                else
                    ThemeColors.swatch82
            )
    ) {
        LazyColumn(
            contentPadding = PaddingValues(bottom = 140.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            item { SubjectComposables.selectSubjectsLambda(this) }

            item { SubjectComposables.testPatternLambda(this) }

            // Only BucketSection entries get a card; other entries are skipped. A null list leaves
            // just the two header items.
            bucketList?.forEach { item ->
                when (item) {

                    // ✅ Render Section Items
                    is BucketSection -> {
                        item {
                            SubjectCard(
                                item = item,
                                onSelectBucket = onClickBucket,
                                onOptionalBucketClick = onOptionalBucketClick
                            )
                        }
                    }
                }
            }
        }
        Box(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Gets the whole list, including null or non-BucketSection entries.
            SummaryCard(bucketList, onSaveAndProceedClick)
        }
    }
}

/**
 * Full-screen centred spinner drawn on the same light or dark swatch as BucketList, so switching
 * from loading to content keeps the background colour.
 */
@Composable
fun ProgressIndicator() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (isDarkTheme().not())
                    ThemeColors.swatch11
                else
                    ThemeColors.swatch82
            )
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
