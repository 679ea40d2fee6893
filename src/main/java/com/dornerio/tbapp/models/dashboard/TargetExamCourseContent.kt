package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.dornerio.tbapp.models.onboarding.Properties
import com.dornerio.tbapp.models.onboarding.Stats
import com.google.gson.annotations.SerializedName

/**
 * An exam a course covers, as the course's exam list gives it: its id, title and logo
 * (properties) and student count (stats); isEnrolled is set by the app.
 */
@Keep
data class TargetExamCourseContent(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("properties")
    val properties: Properties? = null,
    @SerializedName("stats")
    val stats: Stats? = null,
    @SerializedName("studentImages")
    val studentImages: List<String>? = null
) {
    var isEnrolled: Boolean = false
}
