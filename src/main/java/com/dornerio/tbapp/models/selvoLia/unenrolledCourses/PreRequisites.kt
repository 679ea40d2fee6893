/*
 * Carries a prerequisites text and an optional list of comment strings, decoded from JSON by Gson.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreRequisites(
        @SerializedName("comments") val comments: List<String?>?,
        @SerializedName("text") val text: String?
)
