package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One row of what a pass includes: its logo and its text (HTML). */
@Keep
data class MainContent(
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("value")
    val value: String?
)
