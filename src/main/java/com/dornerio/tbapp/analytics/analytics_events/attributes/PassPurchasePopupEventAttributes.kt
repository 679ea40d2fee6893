/*
 * A data class of four String attributes, all empty by default; its companion object Constants
 * declares nothing.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class PassPurchasePopupEventAttributes(
    var category: String = "",
    var screen: String = "",
    var userStage: String = "",
    var duration: String = ""
) {
    companion object Constants
}
