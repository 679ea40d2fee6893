/*
 * Carries a manifest URL and content id that Gson reads from same-named JSON keys.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DrmInfo(
        @SerializedName("manifestUrl")
        val manifestUrl: String = "",
        @SerializedName("contentId")
        val contentId: String = ""
)
