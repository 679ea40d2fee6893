/*
 * Draws a full-width header row for the offers section, with a label at one end and a clickable
 * action text at the other. Tapping the action text calls the view model's triggerRefresh. Both
 * texts share the body style and differ only in colour.
 */
package app.goal.subscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import rennelio.GoalSubscriptionViewModel
import app.compose.AppTextStyles

class OffersHeaderItem(private val viewModel: GoalSubscriptionViewModel) {
    @Composable
    fun LazyItemScope.Content() {
        // SpaceBetween pushes the two texts to opposite ends of the row; the padding gives 16dp on
        // each side and 24dp above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label uses the surface text colour, while the action text below uses the primary
            // colour.
            Text(
                text = "Offers for you",
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colors.onSurface,
                style = AppTextStyles.body
            )
            // Only this text responds to taps; the label and the space between them do not.
            Text(
                text = "Apply Coupon",
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable(onClick = { viewModel.triggerRefresh() }),
                color = MaterialTheme.colors.primary,
                style = AppTextStyles.body
            )
        }
    }
}
