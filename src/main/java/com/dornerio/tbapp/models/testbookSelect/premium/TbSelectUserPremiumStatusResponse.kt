package com.dornerio.tbapp.models.testbookSelect.premium

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether the student is premium on the select (or skill) pages. */
@Keep
data class TbSelectUserPremiumStatusResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("isPremium")
        val isPremium: Boolean? = null
    )
}
