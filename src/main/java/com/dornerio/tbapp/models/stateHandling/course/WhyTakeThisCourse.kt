package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import unnamed.`ak$f`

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
