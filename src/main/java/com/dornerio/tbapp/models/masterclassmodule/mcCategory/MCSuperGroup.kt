package com.dornerio.tbapp.models.masterclassmodule.mcCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A category (super group) the masterclass series can be filtered by. */
@Keep
data class MCSuperGroup(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("name") val name: String = ""
)
