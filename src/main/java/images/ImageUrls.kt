package images

import app.ui.ext.addHttpScheme

/** The URL an image painter loads for a server image path; a null path is taken as "". */
fun resolveImageUrl(url: String?): String = (url ?: "").addHttpScheme()
