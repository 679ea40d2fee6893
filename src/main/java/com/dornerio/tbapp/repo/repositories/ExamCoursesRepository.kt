package com.dornerio.tbapp.repo.repositories

import app.network.api.ExamApi
import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import com.dornerio.tbapp.network.BaseRepository

/** An exam's courses: the ones the student has not taken yet, and the ones they are enrolled in. */
class ExamCoursesRepository : BaseRepository() {
    private val examApi: ExamApi = retrofit.create(ExamApi::class.java)

    suspend fun getUnattemptedCourses(
        examId: String?,
        type: String,
        projection: String,
        isPremium: Boolean
    ): ExamUnAttemptedCourseResponse =
        examApi.getExamUnattemptedCoursesResponse(examId.orEmpty(), type, isPremium, projection)

    /** The same kind of courses as getUnattemptedCourses asks for ("NonCuratedTopic", premium). */
    suspend fun getEnrolledCourses(
        examId: String?,
        projection: String,
        type: String = "NonCuratedTopic",
        isPremium: Boolean = true
    ): ExamEnrolledCoursesResponse =
        examApi.getEnrolledCourses(examId.orEmpty(), type, isPremium, projection)
}
