/*
 * Pairs an optional text with an optional list of comment strings mapped by Gson, and missing keys
 * stay null.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreRequisites(
        @SerializedName("comments")
        val comments: List<String>?,
        @SerializedName("text")
        val text: String?
)
