/*
 * Wraps composable content in MaterialTheme with AppTextStyles.typography and either the dark or
 * the light color set, chosen by isDarkTheme() on each composition.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.ui2.isDarkTheme

// Material color palettes for light and dark mode
private val lightColors = androidx.compose.material.lightColors(
    primary = swatch19,
    primaryVariant = swatch7,
    secondary = swatch6,
    secondaryVariant = swatch6,
    background = swatch11,
    surface = swatch9,
    error = swatch78,
    onPrimary = swatch9,
    onSecondary = swatch9,
    onBackground = swatch17,
    onSurface = swatch19,
    onError = swatch9,
)

/**
 * Like lightColors, this is built once, when this file's top-level values initialize. Later
 * reassignment of var swatches such as swatch81 or swatch82 does not reach it.
 */
private val darkColors = androidx.compose.material.darkColors(
    primary = swatch81,
    primaryVariant = swatch7,
    secondary = swatch5,
    secondaryVariant = swatch4,
    background = swatch82,
    surface = swatch81,
    error = swatch78,
    onPrimary = swatch9,
    onSecondary = swatch9,
    onBackground = swatch13,
    onSurface = swatch9,
    onError = swatch9,
)

@Composable
fun ThemedContent(content: @Composable () -> Unit) {
    val materiaTheme = if (isDarkTheme()) darkColors else lightColors

    MaterialTheme(
        colors = materiaTheme,
        typography = AppTextStyles.typography,
    ) {
        // The Box gives the content a single parent, so several top-level composables passed in
        // overlap at the top-start corner.
        Box {
            content()
        }
    }
}

/** The app's theme around composable content, as the screens call it: ThemeWrapper { } or ThemeWrapper.ThemedContent { }. */
object ThemeWrapper {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = app.compose.ThemedContent(content)

    @Composable
    fun ThemedContent(content: @Composable () -> Unit) = app.compose.ThemedContent(content)
}
