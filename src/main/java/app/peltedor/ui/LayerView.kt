package app.peltedor.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView

/**
 * A layer drawn over a story: the bitmap it shows (drawn into the story's snapshot at its margins)
 * and its index among the story's layers.
 */
class LayerView(context: Context) : AppCompatImageView(context) {

    var currentBitmap: Bitmap? = null
        set(value) {
            field = value
            setImageBitmap(value)
        }

    var index: Int = 0
        private set

    fun setIndex(index: Int) {
        this.index = index
    }
}
