/*
 * Draws a dashed outline around the whole canvas area set by the modifier, converting the stroke
 * width from Dp to pixels and dashing it with the on/off lengths in intervals, shifted by phase.
 */
package app.pager

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

@Composable
fun DottedLine(
    strokeWidth: Dp,
    color: Color = MaterialTheme.colors.onSurface,
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
    modifier: Modifier = Modifier
) {
    androidx.compose.foundation.Canvas(modifier = modifier) {
        val sw = strokeWidth.toPx()
        // With no topLeft or size given, the rectangle spans the full canvas and the stroke is
        // centred on its edges.
        drawRoundRect(
            color = color,
            style = Stroke(
                width = sw,
                pathEffect = PathEffect.dashPathEffect(intervals, phase)
            )
        )
    }
}
