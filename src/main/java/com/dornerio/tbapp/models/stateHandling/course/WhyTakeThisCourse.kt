package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Kept from shrinking; the comments list and text may each be null.
 */
@Keep
data class WhyTakeThisCourse(
        @`ak$f`("comments")
        val comments: List<String>?,
        @`ak$f`("text")
        val text: String?
)
