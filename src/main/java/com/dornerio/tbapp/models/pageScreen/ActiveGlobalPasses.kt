package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many students hold a global pass, with its label. */
@Keep
data class ActiveGlobalPasses(
    @SerializedName("count")
    val countInt: Int = 0,
    @SerializedName("title")
    val title: String?
)
