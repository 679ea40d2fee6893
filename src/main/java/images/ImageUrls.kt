package images

import app.ui.util.ImageUtils

/** An image URL with its scheme, as the app's image loaders take it (ImageUtils.getImageUrl). */
fun formatImageUrl(url: String?): String = ImageUtils.getImageUrl(url)
