package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of the doubt filter's subjects (tags of a type), or of those matching a search. */
@Keep
data class GlobalFilterResponse(
    @SerializedName("data")
    val data: Data? = null
)
