/*
 * Gson model pairing a text with a feature list; the list and its items may be null.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassFeature(
    @SerializedName("features")
    val features: List<Feature?>?,
    @SerializedName("text")
    val text: String?
)
