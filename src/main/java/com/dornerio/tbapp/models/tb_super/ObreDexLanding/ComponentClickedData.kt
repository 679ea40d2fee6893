package com.dornerio.tbapp.models.tb_super.ObreDexLanding

/**
 * A purchase asked for from a goal page: the goal, the coupon to apply, and whether it came from a
 * partner offer (with the partners) or asks to pay in EMI.
 */
data class ComponentClickedData(
    val goalId: String,
    val goalName: String,
    val couponCode: String? = null,
    val isPartner: Boolean = false,
    val partners: String? = null,
    val isPayInEMI: Boolean = false
)
