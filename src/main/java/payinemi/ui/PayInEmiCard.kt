package payinemi.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import com.dornerio.tbapp.models.tb_super.payInEMI.PayInEMIComponentDetails

/**
 * The "pay in 3" card of a plans page: a line and a "View plans" button, whose text goes to
 * [onViewPlansClick]. Nothing is shown unless Remote Config turns the component on. A "small" card
 * has less padding; [title] replaces the line when given.
 */
@Composable
fun PayInEmiCard(
    modifier: Modifier,
    size: String,
    onViewPlansClick: (ctaText: String) -> Unit,
    details: PayInEMIComponentDetails?,
    title: String?
) {
    if (details?.isVisible != true) return
    val ctaText = "View plans"
    Row(
        modifier = modifier.padding(if (size == "small") 12.dp else 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title ?: "Pay in 3 easy instalments", color = MaterialTheme.colors.onSurface, style = AppTextStyles.subtitle)
        TextButton(onClick = { onViewPlansClick(ctaText) }) {
            Text(text = ctaText)
        }
    }
}
