/*
 * Gson-mapped response envelope holding a server time, a DataX payload and a success flag, each
 * one nullable.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OutlierResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val `data`: DataX?,
    @SerializedName("success")
    val success: Boolean?
)
