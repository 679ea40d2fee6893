/*
 * Theme helpers: a dark-theme check that delegates to isDarkThemeSelected, and a horizontal
 * gradient from getBar to getBar2.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import app.modifiers.isDarkThemeSelected
import app.compose.getBar
import app.compose.getBar2

@Composable
fun isDarkTheme(): Boolean = isDarkThemeSelected()

@Composable
fun backgroundBrush(): Brush =
    Brush.horizontalGradient(
        colors =
            listOf(
                getBar(),
                getBar2()
            )
    )
