package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The degree courses of a category, state and language, as the server gives them; kept to be shown again without a call. */
@Keep
data class CacheResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: JsonObject? = null
)
