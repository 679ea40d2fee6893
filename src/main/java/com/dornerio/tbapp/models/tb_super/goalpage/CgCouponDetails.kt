package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The coupon a played campaign game won: its code and short description. */
@Keep
data class CgCouponDetails(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("shortDesc")
    val shortDesc: String? = null
)
