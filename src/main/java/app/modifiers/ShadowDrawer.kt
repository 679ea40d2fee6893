/*
 * Draws a blurred, offset shadow shaped as a rounded rectangle that fills the whole draw area,
 * using the Android framework paint's shadow layer.
 */
package app.modifiers

import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp

class ShadowDrawer(
    private val transparentColor: Int,
    private val blurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val shadowColor: Int,
    private val cornerRadius: Dp
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        drawIntoCanvas { canvas ->
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // The fill itself is fully transparent, so only the layer drawn by setShadowLayer
            // shows. The blur and offsets are converted from dp with the scope's density.
            frameworkPaint.color = transparentColor
            frameworkPaint.setShadowLayer(blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
            canvas.drawRoundRect(
                0f, 0f, size.width, size.height, cornerRadius.toPx(), cornerRadius.toPx(), paint
            )
        }
    }
}
