package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The overview of the super courses asked for by id (classes route). */
@Keep
data class DalteViaOverviewResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
