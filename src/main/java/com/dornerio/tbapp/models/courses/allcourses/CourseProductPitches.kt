package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A titled row of the course products' selling points. */
@Keep
data class CourseProductPitches(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("pitches")
    val pitches: List<CourseProductPitch> = emptyList()
)
