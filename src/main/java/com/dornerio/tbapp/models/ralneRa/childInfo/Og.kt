/*
 * Gson model holding description, logo and title strings, each read from the JSON key of the same
 * name.
 */
package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Og(
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("logo")
    val logo: String,
    @field:SerializedName("title")
    val title: String
)
