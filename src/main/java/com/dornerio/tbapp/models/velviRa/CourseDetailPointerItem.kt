package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One highlight of a course page: an image with its title (the class info's "classImageFeature").
 */
@Keep
data class CourseDetailPointerItem(
    @SerializedName("image")
    val image: String = "",
    @SerializedName("title")
    val title: String = ""
)
