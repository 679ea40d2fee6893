package com.dornerio.tbapp.analytics

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

/**
 * The support messenger's state while a screen is shown: on resume its launcher sits the given
 * number of pixels above the bottom and the user's attributes name the screen; on pause the
 * launcher returns to the bottom edge.
 */
object SessionTracker {
    fun resume(bottomPadding: Int, attributes: UserAttributes) {
        Intercom.client().setBottomPadding(bottomPadding)
        Intercom.client().updateUser(attributes)
    }

    fun pause() {
        Intercom.client().setBottomPadding(0)
    }
}
