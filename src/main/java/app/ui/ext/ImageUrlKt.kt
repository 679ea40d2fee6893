package app.ui.ext

/** The server's image path as a loadable URL (a path without a scheme gets "http:", as in loadImage). */
fun String.toImageUrl(): String = addHttpScheme()
