package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dnd.Data
import com.google.gson.annotations.SerializedName

/** The doubt tags suggested to the student. */
@Keep
data class DoubtTagResponse(
    @SerializedName("data")
    val data: Data? = null
)
