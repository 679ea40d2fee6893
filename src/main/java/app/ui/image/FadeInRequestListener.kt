/*
 * Glide request listener that fades an image in. On success the ImageTarget's view drops to 0.6
 * alpha and animates to full opacity.
 */
package app.ui.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FadeInRequestListener(private val target: ImageTarget) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        this.target.view().alpha = 0.6f
        this.target.view().animate().alpha(1f)
        // Returning false lets Glide still deliver the drawable to its target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves failure handling to Glide and the target.
        return false
    }

}
