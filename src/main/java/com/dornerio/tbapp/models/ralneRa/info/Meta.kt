/*
 * Meta title, description and keywords text read from JSON, with keywords kept as one string.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Meta(
    @SerializedName("description")
    val description: String,
    @SerializedName("keywords")
    val keywords: String,
    @SerializedName("title")
    val title: String
)
