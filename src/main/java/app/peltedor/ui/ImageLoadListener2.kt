/*
 * Signals a video view that a Glide image request for it has finished, calling onLayerLoad after a
 * success or a failure alike.
 */
package app.peltedor.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ImageLoadListener2(private val view: PeltedorVideoView) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        view.onLayerLoad()
        // Returning false keeps Glide's default failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        view.onLayerLoad()
        // Returning false lets Glide still deliver the drawable to the target.
        return false
    }
}
