package com.dornerio.tbapp.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which coupons to offer: for what kind of purchase (_for), and the item's type and id;
 * predefinedProductIds, when set, are the products whose coupons are listed.
 */
@Parcelize
data class DynamicCouponBundle(
    var _for: String,
    var itemType: String,
    var itemId: String,
    var isSkillCourse: Boolean = false,
    var predefinedProductIds: String = ""
) : Parcelable
