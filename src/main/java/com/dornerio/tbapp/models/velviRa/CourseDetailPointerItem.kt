package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * One highlight of a course page: an image with its title (the class info's "classImageFeature").
 */
@Keep
data class CourseDetailPointerItem(
    @JsonName("image")
    val image: String = "",
    @JsonName("title")
    val title: String = ""
)
