/*
 * Holds a heading, a subheading and a list of Description entries, filled by Gson from matching
 * JSON keys.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Section(
    @SerializedName("description")
    val description: List<Description>,
    @SerializedName("heading")
    val heading: String,
    @SerializedName("subHeading")
    val subHeading: String
)
