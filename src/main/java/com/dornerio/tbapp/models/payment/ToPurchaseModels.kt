package com.dornerio.tbapp.models.payment

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription

/** What the checkout sells when this pass is bought. */
fun TBPass.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    productId = _id ?: "",
    title = title ?: "",
    productCategory = "globalPass",
    productType = itemType ?: type ?: "",
    cost = cost,
    oldCost = oldCost,
    costWithoutCoupon = cost,
    couponCode = couponCode,
    screen = screen ?: "",
    offerStartTime = offers?.offerStartTime,
    offerEndTime = offers?.offerEndTime,
    curTime = currentTime,
    discountType = discountType,
    discountValue = discountValue.toString(),
    dynamicCouponBundle = dynamicCouponBundle
)

/** What the checkout sells when this plan of a goal is bought. */
fun GoalSubscription.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    productId = id,
    title = title,
    productCategory = "ZaltetiaCourse",
    productType = type,
    cost = cost,
    oldCost = oldCost,
    costWithoutCoupon = cost,
    couponCode = coupon,
    discountType = discountType,
    discountValue = discountValue?.toString(),
    dynamicCouponBundle = dynamicCouponBundle,
    goalBundle = ToPurchaseModel.GoalBundle(
        goalId = goalId,
        goalName = goalTitle,
        goalSubscriptionType = goalSubscriptionType
    )
)

/** What the checkout sells when this course is bought: its product at the price the response holds. */
fun CourseResponse.toPurchaseModel(): ToPurchaseModel {
    val product = data.product
    return ToPurchaseModel(
        productId = itemId,
        title = product.titles ?: "",
        productCategory = "selectCourse",
        productType = itemType,
        cost = product.cost ?: 0,
        oldCost = product.oldCost ?: 0,
        costWithoutCoupon = priceWithoutCoupon ?: product.cost ?: 0,
        couponCode = couponCode,
        offerStartTime = product.offerStart,
        offerEndTime = product.offerEnd,
        curTime = curTime,
        isEMIAvailable = product.emiAvailable == true,
        emis = product.emis,
        emisWithoutCoupon = emisWithoutCoupon,
        // Set only when the course is fetched to pay a due instalment (EmiAccessSharedViewModel).
        isPaymentInInstalment = instalmentDetails != null,
        instalmentDetails = instalmentDetails
    )
}
