package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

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
