/*
 * Fixed colours, each fully opaque (alpha FF), read directly by the timeline instead of from a
 * theme.
 */
package palette

import androidx.compose.ui.graphics.Color

// The masterclass landing timeline's colours.
val LiveAccentColor = Color(0xFFE53935)
val LiveGradientStartColor = Color(0xFFFFEBEE)
val TimelineColor = Color(0xFFDDE1E8)
val ExploreBackgroundLight = Color(0xFFF0F4FF)
val ExploreBackgroundDark = Color(0xFF1E2533)
