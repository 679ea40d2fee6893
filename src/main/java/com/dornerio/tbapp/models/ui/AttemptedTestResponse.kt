package com.dornerio.tbapp.models.ui

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** The student's attempted tests (or live panels), as the projection asked for them. */
@Keep
data class AttemptedTestResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: JsonElement? = null
)
