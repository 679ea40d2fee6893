package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The next live class of an enrolled class: when it starts and how long it runs. */
@Keep
data class VideoData(
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("duration")
    val duration: Long = 0L
)
