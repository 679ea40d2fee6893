package com.dornerio.tbapp.models.passes

import androidx.annotation.StringRes

/**
 * A section heading of the passes page: the server's HTML text (title) when it sends one, else the
 * app's string resource.
 */
class PassTitleHeading(title: String = "", @StringRes resourceId: Int = 0) {
    val serverString: String = title
    @StringRes val localString: Int = resourceId
}
