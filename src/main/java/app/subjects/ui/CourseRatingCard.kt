/*
 * Shows a row of five star buttons whose highlight follows a rating held in local Compose state.
 * Tapping a star stores its number in that state and passes it to onRate, so the row redraws with
 * the new highlight.
 */
package app.subjects.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.AppTextStyles
import course.promoted.viewmodel.DalteViaVideoViewModel

/**
 * "Rate this lesson" with five stars; a tap marks the stars up to it and hands its rating (1-5)
 * to [onRate]. It starts from the rating the feedback sheet last gave back.
 */
@Composable
fun CourseRatingCard(
    modifier: Modifier = Modifier,
    viewModel: DalteViaVideoViewModel,
    onRate: (rating: Int) -> Unit
) {
    // remember reads the view model's tabPosition only on first composition, so later changes to
    // it do not move the stars. A null value becomes 0, which leaves all five stars dimmed.
    val rating = remember { mutableStateOf(viewModel.tabPosition.value ?: 0) }
    Column(modifier = modifier.fillMaxWidth()) {
        Text("Rate this lesson", style = AppTextStyles.sectionTitle(), color = MaterialTheme.colors.onSurface)
        Row(horizontalArrangement = Arrangement.Start) {
            for (star in 1..5) {
                // Local state is updated before onRate, so the highlight changes even if the
                // caller does nothing with the rating.
                IconButton(onClick = {
                    rating.value = star
                    onRate(star)
                }) {
                    // A star is drawn in the secondary color when its number is at most the
                    // rating. For example, a rating of 3 colors stars 1–3 and dims stars 4 and 5
                    // to alpha 0.2.
                    Icon(
                        Icons.Filled.Star,
                        contentDescription = "$star",
                        tint = if (star <= rating.value) MaterialTheme.colors.secondary else MaterialTheme.colors.onSurface.copy(alpha = 0.2f)
                    )
                }
            }
        }
    }
}
