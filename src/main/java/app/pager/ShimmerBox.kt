/*
 * Shows content over a diagonal highlight band that sweeps across a rounded, elevated surface in a
 * loop. BoxWithConstraints supplies the width that sets how far the band travels. Two infinite
 * float animations with the same timing move the gradient's end point in x and y. The start point
 * trails it by a fixed offset in both axes.
 */
package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Shimmer(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 14.dp,
    shape: Shape = RoundedCornerShape(cornerRadius),
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier.fillMaxSize()) {
        // Animation targets and gradient offsets are in pixels, so the measured width is converted
        // with the current density.
        val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
        val blurWidthPx = with(LocalDensity.current) { 150.dp.toPx() }
        // Width of the gradient band that sweeps across the box
        val totalSweepWidthPx = blurWidthPx * 2
        val transition = rememberInfiniteTransition()
        // The end x runs from 0 to maxWidth + 300dp. Because start x = end x − 300dp, at 0 the
        // band lies fully left of the box, and at the target it begins exactly at the right edge.
        // Both passes last 1000ms after a 10ms delay, with a 100ms initial offset, and then
        // restart.
        val animatedGradientX by transition.animateFloat(
            initialValue = 0f,
            targetValue = maxWidthPx + totalSweepWidthPx,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1000,
                    delayMillis = 10,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(100)
            )
        )
        // The end y runs from 0 to 450dp (150dp + 300dp). With the same spec as x it stays in
        // step, so the band moves along a 45° diagonal.
        val animatedGradientY by
        transition.animateFloat(
            initialValue = 0f,
            targetValue = blurWidthPx + totalSweepWidthPx,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1000,
                    delayMillis = 10,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(100)
            )
        )
        // Four evenly spaced stops fade in over the first third of the band, hold 30% onBackground
        // across the middle third and fade out over the last third. With the default clamp tiling,
        // everything outside the band shows the background color.
        val brush = Brush.linearGradient(
            colors = listOf(
                MaterialTheme.colors.background,
                MaterialTheme.colors.onBackground.copy(0.3f),
                MaterialTheme.colors.onBackground.copy(0.3f),
                MaterialTheme.colors.background,
            ),
            start = Offset(
                x = animatedGradientX - totalSweepWidthPx,
                y = animatedGradientY - totalSweepWidthPx
            ),
            end = Offset(animatedGradientX, animatedGradientY),
        )
        // The Surface clips to `shape`, so the gradient Box and the content get its rounded
        // corners and 2dp elevation.
        Surface(
            modifier = Modifier.wrapContentSize().fillMaxSize(),
            shape = shape,
            color = MaterialTheme.colors.background,
            elevation = 2.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(brush)
            ) {
                content()
            }
        }
    }
}
