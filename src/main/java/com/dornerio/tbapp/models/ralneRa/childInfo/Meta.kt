/*
 * Gson model of a meta block, holding title and description strings read from JSON keys of the
 * same names.
 */
package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Meta(
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("title")
    val title: String
)
