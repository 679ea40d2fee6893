/*
 * Wraps screen content in a modal bottom sheet that lists a bucket's sections for selection. A
 * bucket id triggers loading through the view model, whose bucket flow is collected as Compose
 * state, so the sheet recomposes whenever it emits. The sheet shows the header, the section list
 * and a bottom bar that passes the bucket id to onAddClick; until a bucket with a non-empty id is
 * present, it shows an empty Text instead.
 */
package app.bucket.sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.bucket.viewmodel.AddSubjectViewModel
import app.compose.ThemeColors
import app.ui2.isDarkTheme

@ExperimentalMaterialApi
@Composable
fun SectionSelectionBottomSheet(
    bucketId: String?,
    sheetState: ModalBottomSheetState,
    viewModel: AddSubjectViewModel,
    scaffoldState: ScaffoldState,
    onAddClick: (String) -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Keyed on bucketId, the load reruns only when the id changes; a null id loads nothing and
    // leaves whatever bucket the view model already holds.
    LaunchedEffect(bucketId) {
        if (bucketId != null) {
            viewModel.loadBucket(bucketId)
        }
    }

    // This scope is handed to the click handlers so their snackbars launch in a coroutine tied to
    // this composable.
    val scope = rememberCoroutineScope()

    val bucket = viewModel.bucket.collectAsState().value

    val sections = bucket?.sections

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetBackgroundColor = if (isDarkTheme()) {
            ThemeColors.orangeToy()
        } else {
            ThemeColors.warmGreyWhite()
        },
        sheetContent = {
            if (bucket != null && bucket?.id?.isNotEmpty() == true) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    color = if (isDarkTheme()) {
                        ThemeColors.darkColumbiaBlue()
                    } else {
                        ThemeColors.warmGreyWhite()
                    },
                    elevation = 10.dp,
                    content = { SectionHeaderContent(bucket) }
                )
                Box {
                    // The 64dp bottom padding keeps the last rows from being hidden behind the bar
                    // aligned to the bottom of this Box.
                    LazyColumn(
                        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 64.dp),
                        content = SectionListContent(sections, bucketId, bucket, viewModel, scope, scaffoldState)
                    )
                    // Remembering the action keeps one AddClickAction instance until bucketId or
                    // onAddClick changes.
                    Surface(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(0.dp),
                        color = if (isDarkTheme()) {
                            ThemeColors.darkColumbiaBlue()
                        } else {
                            ThemeColors.warmGreyWhite()
                        },
                        onClick = remember(bucketId, onAddClick) { AddClickAction(bucketId, onAddClick) },
                        content = {

                        }
                    )
                }
            } else {
                Text(text = "")
            }
        },
        content = content,
        scrimColor = Color(0xCC000000)
    )
}
