/*
 * Draws one dot per pager page and lays a single active dot over them. The active dot slides
 * horizontally to follow the pager's position, including the fractional offset during a swipe.
 * Both layers share size, shape and a thin border; only the fill colour differs. The position is
 * read inside the offset lambda, so scrolling moves the dot during placement without recomposing.
 */
package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.compose.ThemeColors
import androidx.compose.foundation.pager.PagerState

@Composable
fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    inactiveColor: Color = activeColor.copy(alpha = ContentAlpha.disabled),
    dotWidth: Dp = 8.dp,
    dotHeight: Dp = dotWidth,
    spacing: Dp = dotWidth,
    shape: Shape = CircleShape,
) {
    val density = LocalDensity.current
    // Converting to whole pixels gives each page a fixed integer distance for the active dot to
    // move.
    val dotWidthPx = with(density) { dotWidth.roundToPx() }
    val spacingPx = with(density) { spacing.roundToPx() }

    val indicatorModifier = Modifier
        .size(width = dotWidth, height = dotHeight)
        .background(color = inactiveColor, shape = shape)
        .border(width = 0.5.dp, color = ThemeColors.swatch14, shape = shape)

    val indicatorTransition = Modifier
        .offset {
            // calculate position of active indicator
            val positionOffset = pagerState.currentPage + pagerState.currentPageOffsetFraction
            val scrollPosition = positionOffset
                .coerceIn(0f, (pagerState.pageCount - 1).coerceAtLeast(0).toFloat())
            IntOffset(((spacingPx + dotWidthPx) * scrollPosition).toInt(), 0)
        }
        .size(width = dotWidth, height = dotHeight)
        .background(color = activeColor, shape = shape)
        .border(width = 0.5.dp, color = ThemeColors.swatch14, shape = shape)

    // CenterStart lines up the active dot's start with the first dot and centres it vertically on
    // the row.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {

        Row(
            horizontalArrangement = Arrangement.spacedBy(space = spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            repeat(pagerState.pageCount) {
                Box(modifier = indicatorModifier)
            }
        }

        // Placed after the row, so it is drawn on top of the inactive dots.
        Box(modifier = indicatorTransition)
    }
}
