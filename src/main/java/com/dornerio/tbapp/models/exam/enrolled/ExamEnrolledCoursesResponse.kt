package com.dornerio.tbapp.models.exam.enrolled

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.google.gson.annotations.SerializedName

/**
 * An exam's courses the student is enrolled in (api/v1/target/{examId}/courses/attempted); the
 * projection ExamScreenRepo sends (class titles/_id/logo, progress, liveVideo) is EnrolledClassData's.
 */
@Keep
data class ExamEnrolledCoursesResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("courses")
        val enrolledCourses: List<EnrolledClassData>? = null
    )
}
