/*
 * Shows a sheet with a close button, and once the matching educator has loaded, a photo, name,
 * optional bio and a buy button for the goal. A LaunchedEffect asks the view model to load the
 * educator for the goal. The sheet then reads the view model's uiState as Compose state and
 * redraws when it changes. Callers get the close tap through onClose and the buy tap through
 * onBuyClick.
 */
package app.subjects.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.coaching.landing.CourseLandingViewModel
import app.compose.AppTextStyles
import app.ui.ext.addHttpScheme
import coil.compose.rememberAsyncImagePainter

/**
 * An educator's profile in the free-lesson page's bottom sheet: photo, name and bio of the
 * educator tapped in the popular teachers, and the goal's buy button. It loads the educator for
 * the goal when the educator changes; nothing is shown before one is chosen.
 */
@Composable
fun EducatorProfileSheet(
    educatorId: String?,
    goalId: String?,
    viewModel: CourseLandingViewModel,
    onClickWatchIntro: (String) -> Unit,
    onBuyClick: (goalId: String, goalTitle: String) -> Unit,
    onClose: () -> Unit
) {
    // Keyed on educatorId only, so the load reruns when the educator changes. A change of goalId
    // alone does not reload, and nothing is requested while either id is null.
    LaunchedEffect(educatorId) {
        if (educatorId != null && goalId != null) {
            viewModel.loadEducatorDetails(educatorId, goalId)
        }
    }
    val state = viewModel.uiState.collectAsState().value
    // Shows the loaded data only when it belongs to the requested educator, either by its own id
    // or by the state's id. For example, if state still holds educator "A" while "B" is requested
    // and neither id is "B", educator is null. In that case only the close button appears until
    // the new data arrives.
    val educator = state.educatorData?.takeIf { it.educatorId == educatorId || state.educatorId == educatorId }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp)
    ) {
        // The close button is drawn even before an educator is available.
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Icon(Icons.Filled.Close, contentDescription = "Close")
        }
        if (educator != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The image URL passes through addHttpScheme before loading, and the image is
                // cropped into a 56 dp circle.
                Image(
                    painter = rememberAsyncImagePainter(model = educator.imageUrl?.addHttpScheme()),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(56.dp).clip(CircleShape)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(educator.educatorName, style = AppTextStyles.sectionTitle(), color = MaterialTheme.colors.onSurface)
            }
            // The bio text is skipped when bio is null.
            educator.bio?.let {
                Text(it, style = AppTextStyles.body, color = MaterialTheme.colors.onSurface, modifier = Modifier.padding(top = 12.dp))
            }
            // The buy button appears only when goalDetails are present. It passes the loaded
            // goal's id and title, not the goalId parameter.
            state.goalDetails?.let { goal ->
                Button(
                    onClick = { onBuyClick(goal.goalId, goal.goalTitle) },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                ) {
                    Text("Join ${goal.goalTitle}")
                }
            }
        }
    }
}
