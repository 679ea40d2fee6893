package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How far the student is in an enrolled class: modules done (count) of totalCount. */
@Keep
data class ClassProgress(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("totalCount")
    val totalCount: Int = 0
)
