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

    /** The enrolled courses of the exam (name: its id) for the exam page's tab. */
    @JvmName("getEnrolledCoursesOfTab")
    suspend fun getEnrolledCourses(
        name: String,
        type: String,
        tab: String,
        isPaginationRequired: Boolean
    ): ExamEnrolledCoursesResponse =
        getEnrolledCourses(name, "{\"courses\":{\"class\":{\"titles\":1,\"_id\":1,\"courseLogo\":1},\"progress\":1,\"isSkillCourse\":1}}", type)
}
