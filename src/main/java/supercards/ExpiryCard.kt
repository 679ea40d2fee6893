/*
 * Draws a rounded, raised, full-width card with the given message in the title style and a renew
 * button below it. It holds no state of its own, and a tap on the button only runs onRenew. Both
 * expiry view holders draw their cards through it.
 */
package supercards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import buttons.ActionButton
import com.dornerio.tbapp.tb_super.R

/** A subscription card of the dashboard: its message and the renew button. */
@Composable
fun ExpiryCard(message: String, onRenew: () -> Unit) {
    Card(
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp,
        modifier = Modifier.fillMaxWidth().padding(start = 1.dp, end = 1.dp, bottom = 3.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The text color is the theme's onSurface, taken from whatever MaterialTheme the
            // caller's ThemedContent supplies.
            Text(text = message, style = AppTextStyles.title, color = MaterialTheme.colors.onSurface)
            ActionButton(
                text = stringResource(R.string.renew_goal_subscription),
                modifier = Modifier.padding(top = 12.dp),
                onClick = onRenew
            )
        }
    }
}
