package com.dornerio.tbapp.models.tbPassBottomSheet

/**
 * Asks the screen to open the passes sheet: where it was asked from and with which text, whether
 * an offer is on, the product and item it is about, and, for a pitch after an activity, the goal,
 * the activity and its count on the screen that raised it.
 */
data class ShowTestPassesStartEvent(
    val source: String,
    val clickText: String?,
    val isOfferAvailable: Boolean,
    val productType: String,
    val itemType: String?,
    val itemId: String?,
    val goalId: String? = "",
    val couponCode: String = "",
    val activityType: String = "",
    val activityValue: String = "",
    val screen: String = "",
    val activityCount: String = ""
)
