/*
 * A text span that paints its characters with a Compose ShaderBrush, building the shader at the
 * Size passed to setBrushColor.
 */
package text.shader

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

class GradientTextSpan(
    private val shaderBrush: ShaderBrush
) : CharacterStyle(), UpdateAppearance {

    private var brushColor: Size? = null

    fun setBrushColor(brushColor: Size?) {
        this.brushColor = brushColor
    }

    /**
     * While no size is set, or when paint is null, the paint is left unchanged and the text draws
     * normally; otherwise a new shader is built on every call.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            brushColor?.run {
                it.shader = shaderBrush.createShader(this)
            }
        }
    }
}
