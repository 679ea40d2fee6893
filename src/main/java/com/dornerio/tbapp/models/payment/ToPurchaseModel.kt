package com.dornerio.tbapp.models.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.velviRa.Emi

/**
 * What the payment screen is about to sell: the product, its price before and after the coupon,
 * the EMI and instalment plans on offer, and the screen the purchase started from.
 */
@Parcelize
data class ToPurchaseModel(
    var productId: String = "",
    var title: String = "",
    var productCategory: String = "",
    var productType: String = "",
    var cost: Int = 0,
    var oldCost: Int = 0,
    var costWithoutCoupon: Int = 0,
    var couponCode: String? = null,
    var screen: String = "",
    var tabName: String = "",
    var offerId: String? = null,
    var offerStartTime: String? = null,
    var offerEndTime: String? = null,
    var curTime: String? = null,
    var discountType: String? = null,
    var discountValue: String? = null,
    var isPaymentInInstalment: Boolean = false,
    var isEMIAvailable: Boolean = false,
    var emis: List<Emi>? = null,
    var emisWithoutCoupon: List<Emi>? = null,
    var instalmentDetails: InstalmentDetails? = null,
    var dynamicCouponBundle: DynamicCouponBundle? = null,
    var goalBundle: GoalBundle? = null,
    /** A skill course sold as a select course; the payment events name it "skillCourse". */
    var isSkillCourse: Boolean = false
) : Parcelable {
    /**
     * The goal subscription being bought, when the product is a goal, with the pay mode and partners
     * its order is sent with, and the payment and EMI type chosen for it.
     */
    @Parcelize
    data class GoalBundle(
        var goalId: String = "",
        var goalName: String = "",
        var duration: String = "",
        var goalSubscriptionType: String = "",
        var payMode: String = "",
        var partners: String = "",
        var paymentType: String = "",
        var emiType: String = ""
    ) : Parcelable
}
