package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * Where a sign-up failed (screen), by which medium, the error text and the provider's error type.
 */
@Keep
data class SignUpErrorAttributes(
    var screen: String = "",
    var medium: String = "",
    var error: String = "",
    var errorType: Int = 0
)
