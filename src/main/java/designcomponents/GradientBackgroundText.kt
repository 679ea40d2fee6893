/*
 * Draws the text on a horizontal gradient with rounded corners. The caller's modifier is extended
 * with the gradient background, clipped to cornerRadius, and then with the padding. Because of
 * that order, the padding lies inside the coloured area.
 */
package designcomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** A short label on a horizontal gradient (e.g. the "LIVE NOW" badge of a lesson card). */
@Composable
fun GradientBackgroundText(
    modifier: Modifier,
    text: String,
    textColor: Color,
    style: TextStyle,
    gradientColors: List<Color>,
    verticalPadding: Dp,
    cornerRadius: Dp,
    horizontalPadding: Dp
) {
    // Modifier order matters here: the background comes before the padding, so the gradient also
    // fills the padded margin. Swapped, the gradient would cover only the text's own bounds and
    // the padding would stay transparent.
    Text(
        text = text,
        color = textColor,
        style = style,
        modifier = modifier
            .background(Brush.horizontalGradient(gradientColors), RoundedCornerShape(cornerRadius))
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    )
}
