package app.subscription.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.buttonTextStyle
import app.ui2.StyledText
import g2.f_2

object JoinNowButtonHolder {
    /**
     * Label is capped at two lines and drawn at font scale 0.75.
     */
    val joinNowButton: @Composable RowScope.() -> Unit = {
        StyledText(
            text = "Join Now",
            color = Color.h(),
            style = buttonTextStyle(),
            maxLines = 2,
            overflow = f_2.b.a(),
            fontScale = 0.75f
        )
    }
}
