/*
 * Provides a composable that remembers one StatusBarController per current view, plus a transform
 * that darkens a color under a 30% black scrim.
 */
package app.statusbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalView

private val scrimColor = Color(0f, 0f, 0f, 0.3f)

private val colorTransform: (Color) -> Color = {
    scrimColor.compositeOver(it)
}

@Composable
fun rememberStatusBarController(): StatusBarColorTarget {
    val view = LocalView.current
    return remember(view) { StatusBarController(view) }
}
