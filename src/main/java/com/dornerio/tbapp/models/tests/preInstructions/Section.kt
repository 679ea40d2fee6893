/*
 * Models one section of a Bucket; the JSON key _id maps to the property id.
 */
package com.dornerio.tbapp.models.tests.preInstructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Section(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isChosen")
    val isChosen: Boolean?,
    @SerializedName("title")
    val title: String?
)
