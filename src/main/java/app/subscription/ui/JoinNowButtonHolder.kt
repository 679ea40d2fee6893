/*
 * Supplies row-scoped button content that shows white, centred "Join Now" text in buttonTextStyle,
 * wrapping to at most two lines with a 0.75 scale factor.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.buttonTextStyle
import app.ui2.StyledText
import androidx.compose.ui.text.style.TextAlign

object JoinNowButtonHolder {
    val joinNowButton: @Composable RowScope.() -> Unit = {
        StyledText(
            text = "Join Now",
            color = Color.White,
            style = buttonTextStyle(),
            maxLines = 2,
            textAlign = TextAlign.Center,
            scaleFactor = 0.75f
        )
    }
}
