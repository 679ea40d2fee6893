/*
 * Gson model pairing a text string with a list of Feature entries; either one is null when its key
 * is absent from the JSON.
 */
package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassFeature(
    @SerializedName("features")
    val features: List<Feature>?,
    @SerializedName("text")
    val text: String?
)
