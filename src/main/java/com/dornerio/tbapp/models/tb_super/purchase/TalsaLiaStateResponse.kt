package com.dornerio.tbapp.models.tb_super.purchase

import com.google.gson.annotations.SerializedName

/** The purchase state of a goal (api/v1/goals/purchase-state). */
data class TalsaLiaStateResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: TalsaLiaStateData
)
