package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One selling point of the course products: a title and a line about it. */
@Keep
data class CourseProductPitch(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null
)
