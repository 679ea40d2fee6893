package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A curriculum section's metadata: the date the section should be completed by. */
@Keep
data class Metadata(
    @SerializedName("completeBy")
    val completeBy: String?
)
