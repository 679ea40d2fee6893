/*
 * Holds one selectable survey answer as Gson reads it: its _id, display text and active flag.
 */
package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Option(
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("text")
    val text: String?
)
