/*
 * Gson model for an answer's content: optional image URLs list, body text, and a title defaulting
 * to a placeholder.
 */
package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Details(
    @SerializedName("images") var image: ArrayList<String>? = null,
    @SerializedName("text") var text: String = "",
    @SerializedName("title") val title: String = "Generic Title",
)
