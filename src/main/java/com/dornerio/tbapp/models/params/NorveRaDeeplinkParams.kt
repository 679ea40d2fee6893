package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/**
 * The deeplink to open once the dashboard starts.
 */
@Keep
class NorveRaDeeplinkParams {
    var deeplink: String = ""
}
