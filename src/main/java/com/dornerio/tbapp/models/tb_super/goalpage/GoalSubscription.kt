package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.passes.Offers
import com.google.gson.annotations.SerializedName

/**
 * A plan of a goal on sale: its price before and after the discount, its validity in milliseconds
 * and the coupon applied to it.
 */
data class GoalSubscription(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("goalId")
    val goalId: String = "",
    @SerializedName("goalTitle")
    val goalTitle: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("cost")
    val cost: Int = 0,
    @SerializedName("oldCost")
    val oldCost: Int = 0,
    @SerializedName("validity")
    val validity: Long = 0L,
    @SerializedName("coupon")
    var coupon: String? = null,
    @SerializedName("couponApplied")
    var couponApplied: Boolean = false,
    @SerializedName("couponAppliedText")
    var couponAppliedText: String? = null,
    @SerializedName("discountType")
    var discountType: String? = null,
    @SerializedName("discountValue")
    var discountValue: Long? = null,
    @SerializedName("discountedMoney")
    var discountedMoney: Int = 0,
    @SerializedName("priceDrop")
    val priceDrop: Int = 0,
    @SerializedName("isRecommended")
    val isRecommended: Boolean = false,
    @SerializedName("offers")
    val offers: Offers? = null,
    @SerializedName("isJuspayTrans")
    val isJuspayTrans: Boolean = false,
    @SerializedName("allowedPaymentPartners")
    val allowedPaymentPartners: List<PaymentPartnerInfo>? = null,
    var goalSubscriptionType: String = "",
    var dynamicCouponBundle: DynamicCouponBundle? = null,
    var goalSubscriptionDeeplinkBundle: GoalSubscriptionDeeplinkBundle? = null
)
