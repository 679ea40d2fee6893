/*
 * One selectable option of a form, read by Gson, whose _id key maps to id.
 */
package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Option(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("_id")
    val id: String,
    @SerializedName("text")
    val text: String
)
