package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * A small text badge on a horizontal gradient of [colors] (one colour: a plain fill), with rounded
 * corners and the given vertical and horizontal padding.
 */
@Composable
fun GradientBadge(
    modifier: Modifier,
    text: String,
    textColor: Color,
    style: TextStyle,
    colors: List<Color>,
    cornerRadius: Dp,
    verticalPadding: Dp,
    horizontalPadding: Dp,
) {
    val brush = if (colors.size > 1) Brush.horizontalGradient(colors) else SolidColor(colors.firstOrNull() ?: Color.Transparent)
    Box(modifier = modifier.background(brush, RoundedCornerShape(cornerRadius))) {
        Text(
            text = text,
            color = textColor,
            style = style,
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding)
        )
    }
}
