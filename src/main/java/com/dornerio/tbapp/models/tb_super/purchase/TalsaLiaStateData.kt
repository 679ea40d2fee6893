/*
 * Bundles a coupon, a visibility flag and a goal subscription with pending-payment details; JSON
 * key "pitchTitle" fills pendingPaymentPitchTitle, and discountedCost cannot be null.
 */
package com.dornerio.tbapp.models.tb_super.purchase

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription

data class TalsaLiaStateData(
    val coupon: Coupon?,
    val showComponent: Boolean?,
    val subscription: GoalSubscription?,
    //pending payment specific data below
    @SerializedName("pitchTitle")
    val pendingPaymentPitchTitle:String?,
    val discountedCost:Int
)
