package com.dornerio.tbapp.models.payment

import com.dornerio.tbapp.models.passes.TBPass

/** What the checkout sells when this pass is bought. */
fun TBPass.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    productId = _id ?: "",
    title = title ?: "",
    productCategory = "TBPass",
    productType = itemType ?: type ?: "",
    cost = cost,
    oldCost = oldCost,
    costWithoutCoupon = cost,
    couponCode = couponCode,
    screen = screen ?: "",
    offerStartTime = offers?.offerStartTime,
    offerEndTime = testPassOffersMetadata?.offerEndTime,
    curTime = currentTime,
    discountType = discountType,
    discountValue = discountValue.toString(),
    dynamicCouponBundle = dynamicCouponBundle
)
