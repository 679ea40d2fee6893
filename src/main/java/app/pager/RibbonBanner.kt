/*
 * Draws a text label on a brush-filled rounded background, with a 12dp triangular fold drawn in a
 * Canvas beside it on the chosen side. The `side` string sets both the corner shape and which
 * Canvas is composed, so the two stay paired only for "left" and "right".
 */
package app.pager

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.ThemeColors
import app.colors.ThemeTextStyles

@Composable
fun Ribbon(
    modifier: Modifier,
    ribbonText: String,
    ribbonBrush: Brush? = null,
    foldColor: Color? = null,
    textStyle: TextStyle = ThemeTextStyles.defaultTextStyle,
    textColor: Color = Color.Unspecified,
    side: String = "left",
) {
    // The default is a horizontal gradient from swatch36 to swatch34, and it is replaced when a
    // ribbonBrush is passed.
    var brush = Brush.horizontalGradient(
        listOf(
            ThemeColors.swatch36,
            ThemeColors.swatch34
        )
    )
    if (ribbonBrush != null) {
        brush = ribbonBrush
    }

    // The corner next to the fold stays square (0dp), so the label meets the fold flush. Any
    // `side` other than "left" gets the square top-end corner.
    var ribbonShape = RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 4.dp)
    if (side != "left") {
        ribbonShape = RoundedCornerShape(topStart = 4.dp, topEnd = 0.dp, bottomEnd = 4.dp, bottomStart = 4.dp)
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        if (side == "left") {
            // The path runs (0,h) → (w,h) through (w,0), a right triangle with its right angle at
            // the bottom-right, so its tall edge touches the label.
            Canvas(modifier = Modifier.width(12.dp)) {
                val path = Path().apply {
                    moveTo(0f, size.height)
                    lineTo(size.width, 0f)
                    lineTo(size.width, size.height)
                }
                // A null foldColor falls back to swatch37. The right-side Canvas repeats the same
                // fallback.
                var defaultFoldColor = foldColor
                if (defaultFoldColor == null){
                    defaultFoldColor = ThemeColors.swatch37
                }
                drawPath(path, color = defaultFoldColor)
            }
        }
        Text(
            text = ribbonText,
            modifier = Modifier
                .background(brush, ribbonShape)
                .padding(horizontal = 8.dp, vertical = 5.dp),
            color = textColor,
            style = textStyle,
        )
        if (side == "right") {
            // The mirror of the left fold, (0,0) → (0,h) → (w,h), puts the right angle at the
            // bottom-left, against the label's end.
            Canvas(modifier = Modifier.width(12.dp)) {
                val path = Path().apply {
                    moveTo(0f, 0f)
                    lineTo(0f, size.height)
                    lineTo(size.width, size.height)
                }
                var defaultFoldColor = foldColor
                if (defaultFoldColor == null){
                    defaultFoldColor = ThemeColors.swatch37
                }
                drawPath(path, color = defaultFoldColor)
            }
        }
    }
}
