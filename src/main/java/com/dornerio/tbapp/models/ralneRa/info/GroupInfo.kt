/*
 * Group entry read by Gson, where the JSON key _id fills id and isPrimary marks one group.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupInfo(
    @SerializedName("_id")
    val id: String,
    @SerializedName("isPrimary")
    val isPrimary: Boolean,
    @SerializedName("title")
    val title: String
)
