package app.ui.ext

/** The call form of [String.addHttpScheme] some rows use: the same scheme rule for [url]. */
fun addHttpScheme(url: String): String = url.addHttpScheme()
