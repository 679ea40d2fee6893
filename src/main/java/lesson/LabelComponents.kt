/*
 * Draws two right-aligned lines, a label and a subtitle, in either order, with an optional divider
 * above them. The showDivider flag does two jobs: it adds the divider, and it passes isDisabled to
 * both text helpers, which switches them to the divider accent color.
 */
package lesson

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.resolvePrimaryText
import app.compose.resolveSubtle
import app.ui.divider.dividerAccentColor
import app.banner.ui.AppBannerDivider
import java.util.Locale

@Composable
fun LabelPair(
    modifier: Modifier,
    topText: String,
    bottomText: String,
    topFirst: Boolean,
    showDivider: Boolean = false
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.End) {
        if (showDivider) {
            AppBannerDivider()
            Spacer(Modifier.height(4.dp))
        }

        if (topFirst) {
            TextLabel(text = topText, isDisabled = showDivider)
            SubtitleText(text = bottomText, isDisabled = showDivider)
        } else {
            // When topFirst is false, the order flips to subtitle then label. The bottom text is
            // uppercased with Locale.ROOT, so casing never depends on the device locale; for
            // example "title" becomes "TITLE" even under a Turkish locale.
            SubtitleText(text = topText, isDisabled = showDivider)
            TextLabel(
                text = bottomText.uppercase(Locale.ROOT),
                isDisabled = showDivider
            )
        }
    }
}

@Composable
fun TextLabel(text: String, isDisabled: Boolean) {
    Text(
        text = text,
        color = when {
            // Both text helpers use the same rule: enabled text takes the theme's usual color, and
            // disabled text takes the divider accent color.
            !isDisabled -> MaterialTheme.colors.resolvePrimaryText
            else -> MaterialTheme.colors.dividerAccentColor
        },
        textAlign = TextAlign.End,
        style = AppTextStyles.label()
    )
}

@Composable
fun SubtitleText(text: String, isDisabled: Boolean) {
    Text(
        text = text,
        color = when {
            !isDisabled -> MaterialTheme.colors.resolveSubtle
            else -> MaterialTheme.colors.dividerAccentColor
        },
        textAlign = TextAlign.End,
        style = AppTextStyles.subtitle()
    )
}
