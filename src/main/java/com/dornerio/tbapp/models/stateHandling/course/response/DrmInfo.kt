package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import unnamed.`ak$f`

/**
 * Both fields default to an empty string rather than null.
 */
@Keep
data class DrmInfo(
        @`ak$f`("manifestUrl")
        val manifestUrl: String = "",
        @`ak$f`("contentId")
        val contentId: String = ""
)
