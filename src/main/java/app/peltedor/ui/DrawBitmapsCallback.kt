/*
 * Paints each layer's current bitmap onto one canvas in list order, so later layers cover earlier
 * ones.
 */
package app.peltedor.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup

class DrawBitmapsCallback(private val canvas: Canvas): (List<LayerView>) -> Unit {

    override operator fun invoke(layer: List<LayerView>) {
        layer.forEach {
            // Layers with no bitmap are skipped; params without margins put the bitmap at 0,0,
            // otherwise at the layer's left and top margins.
            it.currentBitmap?.let { bitmap: Bitmap ->
                canvas.drawBitmap(
                    bitmap,
                    ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0).toFloat(),
                    ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0).toFloat(),
                    null
                )
            }
        }
    }

}
