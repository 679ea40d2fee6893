/*
 * Holds a text plus a list of comment strings from Gson, and an absent list is null, not empty.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WhyTakeThisCourse(
        @SerializedName("comments")
        val comments: List<String>?,
        @SerializedName("text")
        val text: String?
)
