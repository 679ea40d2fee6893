package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** The upcoming (suggested) courses, with their labels (JSON keyed by course id). */
data class ValriNoData(
    @SerializedName("suggestedCourse") val suggestedCourse: List<Course?>? = null,
    @SerializedName("labels") val labels: String? = null
)
