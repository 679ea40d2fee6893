package com.dornerio.tbapp.models.misc

/**
 * How many times the request-callback popup was shown for one goal; kept in AppPrefs.
 */
data class SharedPrefSuperRequestCallbackPopupShownData(
    val goalId: String,
    var popupShownCount: Int
)
