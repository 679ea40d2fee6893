package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/** The promotion state of a goal (its sale banner), as api/v1/promotion-state answers it. */
data class GoalPromotionStateResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Data = Data()
) {
    data class Data(
        @SerializedName("promotionState") val promotionState: Any? = null
    )
}
