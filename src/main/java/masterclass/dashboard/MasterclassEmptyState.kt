/*
 * Shows a centred empty-state block: a theme-dependent illustration, then a headline and a hint
 * line separated by fixed spacers. The caller's modifier is kept and always widened to full width,
 * so its content centres horizontally in the available space.
 */
package masterclass.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.dornerio.tbapp.resource_module.R
import app.compose.AppTextStyles
import app.compose.ThemeColors

@Composable
fun MasterclassEmptyState(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // takeIf keeps the light drawable only when the Material colours are light; otherwise the
        // elvis operator swaps in the dark variant. The image has no content description, so
        // accessibility services treat it as decorative.
        Image(painter = painterResource(R.drawable.ic_no_live_test_light.takeIf { MaterialTheme.colors.isLight } ?: R.drawable.ic_no_live_test_dark), contentDescription = null)
        Spacer(Modifier.height(12.dp).fillMaxWidth())
        Text(
            text = stringResource(R.string.no_classes_today),
            color = ThemeColors.resolveSubtle(MaterialTheme.colors),
            style = AppTextStyles.titleTextStyle()
        )
        Spacer(Modifier.height(5.dp).fillMaxWidth())
        // The hint uses the strong theme colour and widened letter spacing, while the headline
        // above uses the subtle colour.
        Text(
            text = stringResource(R.string.tap_below_see_timeline),
            color = ThemeColors.resolveStrong(MaterialTheme.colors),
            letterSpacing = 0.1.em,
            style = AppTextStyles.subtitleTextStyle(),
        )
    }
}
