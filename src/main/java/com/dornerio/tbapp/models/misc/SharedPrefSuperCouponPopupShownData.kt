package com.dornerio.tbapp.models.misc

/**
 * How many times the coupon bottom curtain was shown for one goal; kept in AppPrefs.
 */
data class SharedPrefSuperCouponPopupShownData(
    val goalId: String,
    var popupShownCount: Int
)
