/*
 * Describes one super group: Gson maps the JSON key _id to id and also reads a title and a primary
 * flag.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuperGroupInfo(
    @SerializedName("_id")
    val id: String,
    @SerializedName("isPrimary")
    val isPrimary: Boolean,
    @SerializedName("title")
    val title: String
)
