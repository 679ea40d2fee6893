/*
 * Maps an NPS survey type string to its visual pieces: a background image, animatable background
 * and text colors, a theme-aware accent, a vertical gradient brush and a logo. "npsSkill" and
 * "npsSuper" get their own values, and any other string, including an unknown one, falls back to
 * the global look. The painter, accent and gradient functions are composable because they read
 * resources or the current theme. The two color specs are plain functions that return a fresh
 * Animatable starting at the chosen color.
 */
package app.nps.style

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.compose.ThemeColors
import app.ui2.isDarkTheme
import com.dornerio.tbapp.feedback.R

@Composable
fun npsBackgroundPainter(type: String): Painter {
    val pictureId = when (type) {
        "npsSkill" -> R.drawable.bg_skill_nps
        "npsSuper" -> R.drawable.bg_super_nps
        else -> R.drawable.bg_global_nps
    }
    return painterResource(pictureId)
}

/**
 * Each call builds a new Animatable that starts at the chosen color, ready to be animated with
 * animateTo.
 */
fun npsBackgroundColorSpec(type: String): Animatable<Color, AnimationVector4D> {
    val color = when (type) {
        "npsSkill" -> Color(0xFF161625)
        "npsSuper" -> Color(0xFF161625)
        else -> ThemeColors.npsBackground
    }
    return Animatable(color)
}

/**
 * The skill and super types share one fixed text color, and other types take the theme's NPS text
 * color.
 */
fun npsTextColorSpec(type: String): Animatable<Color, AnimationVector4D> {
    val color = when (type) {
        "npsSkill" -> Color(0xFF25253A)
        "npsSuper" -> Color(0xFF25253A)
        else -> ThemeColors.npsText
    }
    return Animatable(color)
}

@Composable
fun npsAccentColor(): Color {
    // The dark theme uses a fixed dark accent, and the light theme takes the accent from
    // ThemeColors.
    return if (isDarkTheme()) {
        Color(0xFF191B1E)
    } else {
        ThemeColors.npsAccent
    }
}

@Composable
fun npsGradientBackground(type: String): Brush {
    // The gradient runs from the type's color at the top to transparent at the bottom. In the dark
    // theme the top color is the dark shade at 24% alpha.
    return Brush.verticalGradient(
        colors = listOf(
            when (type) {
                "npsSkill" -> {
                    if (isDarkTheme()) {
                        ThemeColors.skillNpsGradientDark.copy(alpha = 0.24F)
                    } else {
                        Color(0xFFE4FEEF)
                    }
                }
                "npsSuper" -> {
                    if (isDarkTheme()) {
                        ThemeColors.superNpsGradientDark.copy(alpha = 0.24F)
                    } else {
                        ThemeColors.superNpsGradientLight
                    }
                }
                else -> {
                    if (isDarkTheme()) {
                        ThemeColors.globalNpsGradientDark.copy(alpha = 0.24F)
                    } else {
                        ThemeColors.globalNpsGradientLight
                    }
                }
            },
            Color.Transparent,
        ),
    )
}

@Composable
fun npsLogoPainter(type: String, onDark: Boolean = false): Painter {
    val pictureId = when (type) {
        "npsPass" -> {
            if (onDark || isDarkTheme()) {
                R.drawable.ic_pass_logo_dark
            } else {
                R.drawable.ic_testbook_pass_dark
            }
        }
        "npsSkill" -> {
            if (onDark || isDarkTheme()) {
                R.drawable.ic_skill_academy_logo
            } else {
                R.drawable.ic_black_skill_academy_logo
            }
        }
        "npsSuper" -> {
            if (onDark || isDarkTheme()) {
                R.drawable.ic_super_coaching_dark
            } else {
                R.drawable.ic_super_coaching
            }
        }
        else -> {
            if (onDark || isDarkTheme()) {
                R.drawable.ic_testbook_logo_white_text
            } else {
                R.drawable.ic_testbook_logo
            }
        }
    }
    return painterResource(id = pictureId)
}
