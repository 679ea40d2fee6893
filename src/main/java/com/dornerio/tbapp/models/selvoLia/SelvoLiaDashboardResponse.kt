package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** A class's dashboard answer (its blocks of modules), as the server sends it. */
@Keep
data class SelvoLiaDashboardResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: JsonElement? = null
)
