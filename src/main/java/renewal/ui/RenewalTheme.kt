/*
 * Keeps the renewal orange palette private, exposes some of it through read-only getters, and
 * builds linear gradient brushes from it. Each gradient getter is composable and makes a new Brush
 * on every read. TextGradient takes its stops from ThemeColors swatches rather than this palette.
 */
package renewal.ui

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.compose.ThemeColors

// Gradient colors
private val primaryGradientEnd = Color(0xFFFC762D)
private val primaryGradientStart = Color(0xFFFFA270)

/**
 * paleColor below holds this same value.
 */
private val lightColor = Color(0xFFFFCCB0)
private val borderLightColor = Color(0xFFFFF2EB)
private val accentColor = Color(0xFFFF8747)
private val paleColor = Color(0xFFFFCCB0)

// Surface colors
private val surfaceColor = Color(0xFFDE501A)

// Long overload: the value carries full alpha
private val neutralColor = Color(0xFFF3F0FF)

val NeutralColor get() = neutralColor
val LightColor get() = lightColor
val SurfaceColor get() = surfaceColor
/**
 * Returns the first gradient stop rather than a separate color.
 */
val PrimaryColor get() = primaryGradientStart
val AccentColor get() = accentColor

// GRADIENTS
val PrimaryGradient
    /**
     * With no start or end given, the gradient runs from the top-left to the bottom-right of the
     * drawn area.
     */
    @Composable get() = Brush.linearGradient(
        colors = listOf(primaryGradientStart, primaryGradientEnd)
    )

/**
 * Same two stops as PrimaryGradient, in reverse order.
 */
val SecondaryGradient
    @Composable get() = Brush.linearGradient(
        colors = listOf(primaryGradientEnd, primaryGradientStart)
    )

/**
 * Both stops are translucent, at 0.7 and 0.8 alpha, so whatever lies behind shows through.
 */
val AccentGradient
    @Composable get() = Brush.linearGradient(
        colors = listOf(surfaceColor.copy(alpha = 0.7f), accentColor.copy(alpha = 0.8f))
    )

val TextGradient
    @Composable get() = Brush.linearGradient(
        colors = listOf(
            ThemeColors.getSwatch27(),
            ThemeColors.getSwatch29()
        )
    )

// Border color for the current light/dark theme
fun Colors.getBorderColor() =
    if (isLight) borderLightColor else surfaceColor.copy(alpha = 0.24f)
