package com.dornerio.tbapp.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the pass bottom sheet: the module and button that opened it, whether to show the offer,
 * which pass, and the item the pass is for. The trailing texts are the sheet's analytics labels.
 */
@Parcelize
data class TBPassBottomSheetBundle @JvmOverloads constructor(
    var module: String = "",
    var clickText: String = "",
    var showOffer: Boolean = false,
    var passType: String = "",
    var source: String = "",
    var itemId: String = "",
    var label1: String = "",
    var label2: String = "",
    var label3: String = "",
    var label4: String = "",
    var label5: String = "",
    var label6: String = "",
    var label7: String = "",
    /** What the sheet's coupons are for and the kind of item (the coupon sheet's DynamicCouponBundle). */
    var _for: String = "",
    var itemType: String = "",
    /** The coupon applied where the sheet was asked for; the sheet applies it to its passes. */
    var couponCode: String = ""
) : Parcelable
