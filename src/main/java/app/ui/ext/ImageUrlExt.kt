package app.ui.ext

import app.ui.util.ImageUtils

/** The full URL of an image path the server sends (see ImageUtils.getImageUrl). */
fun String.toImageUrl(): String = ImageUtils.getImageUrl(this)

/** A missing image path gives an empty url. */
@JvmName("toImageUrlOrEmpty")
fun String?.toImageUrl(): String = this?.let { ImageUtils.getImageUrl(it) } ?: ""
