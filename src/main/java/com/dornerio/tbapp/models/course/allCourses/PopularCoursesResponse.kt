package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** The popular courses answer: the courses under "data". */
@Keep
data class PopularCoursesResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: List<Course>? = null
)
