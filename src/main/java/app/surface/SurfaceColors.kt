package app.surface

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.cardBackground

/** Surface colours of the Compose cards. */
object SurfaceColors {
    /** A card's background: white on the light palette, dark grey on the dark one. */
    @Composable
    fun cardBackground(): Color = MaterialTheme.colors.cardBackground
}
