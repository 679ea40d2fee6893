package com.dornerio.tbapp.models.tbPassBottomSheet

/**
 * The coupon row of a pass list: whether a coupon is applied, whether it applies to the selected
 * pass, and whether the row is drawn on a white background.
 */
class TBPassBottomSheetCoupon(val isApplied: Boolean) {
    var isCouponAppliedOnSelectedPass: Boolean = false
    var whiteBackground: Boolean = false
}
