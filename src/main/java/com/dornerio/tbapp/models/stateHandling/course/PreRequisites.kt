package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Kept from shrinking; comments and text may each be null independently.
 */
@Keep
data class PreRequisites(
        @`ak$f`("comments")
        val comments: List<String>?,
        @`ak$f`("text")
        val text: String?
)
