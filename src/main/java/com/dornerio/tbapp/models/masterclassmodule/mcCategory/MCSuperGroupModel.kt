package com.dornerio.tbapp.models.masterclassmodule.mcCategory

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The masterclass super groups (categories); a list row shows them as one horizontal strip. */
@Keep
data class MCSuperGroupModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val details: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("superGroups")
        val superGroups: List<MCSuperGroup>? = null
    )
}
