package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dnd.Data
import com.google.gson.annotations.SerializedName

/** The doubt tags matching a search term. */
@Keep
data class DoubtTagSearchResponse(
    @SerializedName("data")
    val data: Data? = null
)
