/*
 * Gson reads the JSON key _id into id, and title maps by name.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
