package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * features may be null and may also contain null elements.
 */
@Keep
data class ClassFeature(
    @`ak$f`("features")
    val features: List<Feature?>?,
    @`ak$f`("text")
    val text: String?
)
