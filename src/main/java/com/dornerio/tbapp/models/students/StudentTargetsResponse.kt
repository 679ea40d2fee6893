package com.dornerio.tbapp.models.students

import androidx.annotation.Keep
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.google.gson.annotations.SerializedName

/**
 * The exams (targets) the student is enrolled in, with what each holds (courses, classes, notes,
 * quizzes, tests and videos).
 */
@Keep
data class StudentTargetsResponse(
    @SerializedName("data")
    val studentTargetsData: StudentTargetsData = StudentTargetsData()
) {
    /** The student's exam list's name for the targets. */
    val items: List<StudentTarget> get() = studentTargetsData.targets

    @Keep
    data class StudentTargetsData(
        @SerializedName("targets")
        val targets: List<StudentTarget> = emptyList()
    )

    @Keep
    data class StudentTarget(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("logo")
        val logo: String? = null,
        @SerializedName("courseId")
        val courseId: String? = null,
        @SerializedName("courseName")
        val courseName: String = "",
        @SerializedName("studentCount")
        val studentCount: Int = 0,
        @SerializedName("studentImages")
        val studentImages: List<String>? = null,
        @SerializedName("superGroupInfo")
        val superGroupInfo: List<SuperGroupInfo>? = null,
        @SerializedName("studentPreparing")
        val studentPreparing: Int = 0
    ) {
        /** Set by the app: the student is enrolled in this exam. */
        var isEnrolled: Boolean = false

        /** The course exam list's name for isEnrolled. */
        var enrolled: Boolean
            get() = isEnrolled
            @JvmName("setEnrolledValue")
            set(value) { isEnrolled = value }

        /** The app's own values, set once the response is read: the student's targets are enrolled. */
        fun setCustomProperties() {
            isEnrolled = true
        }
    }
}

/** The files that list a student's targets import the target under this name. */
typealias StudentTarget = StudentTargetsResponse.StudentTarget
