package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An educator as search results and goal pages list them. */
@Keep
data class Faculty(
    @SerializedName("_id")
    val id: String? = null
)
