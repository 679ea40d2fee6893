/*
 * Provides two text composables. The first shrinks its font step by step until the laid-out text
 * no longer overflows, and it stays invisible until then. The second draws text over a rounded
 * linear-gradient background. StyledText feeds each layout result back into remembered state, and
 * that state change recomposes the Text and lays it out again until it fits. GradientText pads its
 * color list to the two stops a linear gradient needs.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.compose.ThemeColors
import app.compose.AppTextStyles

@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = 2,
    style: TextStyle = LocalTextStyle.current,
    scaleFactor: Float = 0.75f
) {
    // Gates drawing so the oversized attempts are laid out but not painted. It turns true on the
    // first layout without overflow.
    var isReadyToDraw by remember { mutableStateOf(false) }
    // The style actually used for layout. It starts as the caller's style and loses font size on
    // each overflowing pass.
    var setTextSizes by remember { mutableStateOf(style) }

    // Shrinks the font by scaleFactor while the text overflows and draws it only once it fits.
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // The text is still measured and still takes its space while hidden. Only the painting
            // is skipped.
            if (isReadyToDraw) drawContent()
        },
        color = color,
        style = setTextSizes,
        letterSpacing = letterSpacing,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.hasVisualOverflow) {
                // The size is derived from the current size, not the original. With 16sp and the
                // default 0.75, the passes give 12sp and then 9sp. Overflow also counts text that
                // needs more than maxLines (two by default).
                setTextSizes = style.copy(fontSize = setTextSizes.fontSize * scaleFactor)
            } else {
                isReadyToDraw = true
            }
        },
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
    )

}

@Composable
fun GradientText(
    modifier: Modifier,
    text: String,
    color: Color = ThemeColors.defaultGradientColor(),
    style: TextStyle = AppTextStyles.defaultTextStyle(),
    gradientColors: List<Color>,
    cornerRadius: Dp = 2.dp,
    verticalPadding: Dp = 1.5.dp,
    horizontalPadding: Dp = 4.dp
) {
    var colorsList = gradientColors.toMutableList()
    when {
        // With no colors given, two copies of the default color form a flat gradient.
        gradientColors.isEmpty() -> {
            colorsList =
                listOf(
                    ThemeColors.defaultGradientColor(),
                    ThemeColors.defaultGradientColor()
                ).toMutableList()
        }
        gradientColors.size == 1 -> {
            // A single color is repeated, so [c] becomes [c, c] and the background is that solid
            // color.
            colorsList.add(gradientColors[0])
        }
    }

    // A linear gradient needs at least two color stops, which the padding above guarantees.
    val colorShader = Brush.linearGradient(
        colors = colorsList
    )
    val borderRadius = RoundedCornerShape(cornerRadius)
    // The background modifier comes before padding, so the gradient fills the padded area and the
    // text sits inset inside it.
    Text(
        text = text,
        modifier = modifier
            .background(
                brush = colorShader,
                shape = borderRadius
            )
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        color = color,
        style = style
    )
}
