package app.peltedor.ui

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** An image layer of a story: it tells its owner once its image load ended (loaded or failed). */
class LayerImageView(context: Context, private val onLoaded: () -> Unit = {}) : AppCompatImageView(context) {

    var isLoaded: Boolean = false
        private set

    fun onLayerLoad() {
        if (isLoaded) return
        isLoaded = true
        onLoaded()
    }
}
