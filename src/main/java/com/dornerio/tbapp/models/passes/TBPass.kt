package com.dornerio.tbapp.models.passes

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A test pass on sale: its price before and after any coupon, its duration, and the offer that
 * runs on it. The fields after the server's ones are set on the device for the card and the
 * checkout it leads to.
 */
@Keep
@Parcelize
class TBPass(
    @SerializedName("_id") var _id: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("cost") var cost: Int = 0,
    @SerializedName("oldCost") var oldCost: Int = 0,
    @SerializedName("validity") var validity: Long = 0L,
    @SerializedName("durationInDays") var durationInDays: Int = 0,
    @SerializedName("durationDesc") var durationDesc: String? = null,
    @SerializedName("isRecommended") var isRecommended: Boolean = false,
    @SerializedName("stopEvents") var stopEvents: Boolean = false,
    @SerializedName("offerType") var offerType: String? = null,
    @SerializedName("currentTime") var currentTime: String? = null,
    @SerializedName("discountType") var discountType: String? = null,
    @SerializedName("discountValue") var discountValue: Long = 0L,
    @SerializedName("isJuspayTrans") var isJuspayTrans: Boolean = false,
    @SerializedName("testPassOffersMetadata") var testPassOffersMetadata: TestPassOffersMetadata = TestPassOffersMetadata(),
    var oldPricePerMonth: Int = 0,
    var newPricePerMonth: Int = 0,
    var isSelected: Boolean = false,
    var isTheOnlyTestPass: Boolean = false,
    var isCouponApplied: Boolean = false,
    var couponAppliedText: String? = null,
    var couponCode: String? = null,
    var shouldShowCouponAppliedAnimation: Boolean = false,
    var itemType: String? = null,
    var itemId: String? = null,
    var clickText: String? = null,
    var module: String? = null,
    var screen: String? = null,
    var dynamicCouponBundle: DynamicCouponBundle? = null
) : Parcelable {

    @IgnoredOnParcel
    @SerializedName("offers")
    var offers: Offers? = null

    /** What the checkout sells when this pass is bought. */
    fun toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
        productId = _id,
        title = title,
        productCategory = "TBPass",
        productType = itemType ?: type,
        cost = cost,
        oldCost = oldCost,
        costWithoutCoupon = cost,
        couponCode = couponCode,
        screen = screen ?: "",
        offerStartTime = offers?.offerStartTime,
        offerEndTime = testPassOffersMetadata.offerEndTime,
        curTime = currentTime,
        discountType = discountType,
        discountValue = discountValue.toString(),
        dynamicCouponBundle = dynamicCouponBundle
    )
}
