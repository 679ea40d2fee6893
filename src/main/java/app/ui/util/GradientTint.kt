/*
 * Makes colours darker and paints a layered background with two-colour gradients. `darkenColor`
 * works in HSL space and uses `clamp` to keep each component in range. `applyGradientBackground`
 * gives every listed gradient layer the same start-to-end colours, then sets the result as the
 * view's background.
 */
package app.ui.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.dornerio.tbapp.resource_module.R

class GradientTint {
    companion object {
        fun darkenColor(color: Int): Int {
            val hsjColor = FloatArray(3)
            ColorUtils.colorToHSL(color, hsjColor)

            println(hsjColor)
            // Lowers lightness by a fixed 0.2 on the 0..1 scale. For example, 0.5 becomes 0.3,
            // while 0.1 becomes -0.1, which the clamp below turns into 0 (black).
            hsjColor[2] = hsjColor[2] - 0.2f
            return ColorUtils.HSLToColor(floatArrayOf(
                clamp(hsjColor[0], 0.0f, 360.0f),
                clamp(hsjColor[1], 0.0f, 1.0f),
                clamp(hsjColor[2], 0.0f, 1.0f)
            ))
        }
        fun applyGradientBackground(
            context: Context,
            view: View,
            startColor: Int,
            endColor: Int,
            idsArray: IntArray
        ) {
            // `mutate` gives this view its own drawable state, so recolouring layers does not
            // change other users of the same resource.
            val drawable = ContextCompat.getDrawable(context, R.drawable.select_course_bg)?.mutate()

            if (drawable is LayerDrawable) {
                idsArray.forEach { layerId ->
                    val layerDrawable = drawable.findDrawableByLayerId(layerId)
                    if (layerDrawable is GradientDrawable) {
                        val interpolatedColors = intArrayOf(startColor, endColor)
                        layerDrawable.colors = interpolatedColors
                    }
                }
            }

            if (drawable != null) {
                view.background = drawable
            }
        }

        /**
         * Limits a value to the inclusive range minValue..maxValue. For example, clamp(1.3, 0, 1)
         * returns 1.
         */
        fun clamp(value: Float, minValue: Float, maxValue: Float): Float {
            return when {
                value < minValue -> minValue
                value > maxValue -> maxValue
                else -> value
            }
        }
    }
}
