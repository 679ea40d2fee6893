package app.ui.image

import android.view.View

/** The view an image is loaded into, which FadeInRequestListener dims when the image is ready. */
interface ImageTarget {
    fun view(): View
}
