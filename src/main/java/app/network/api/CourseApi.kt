/*
 * Reads one course product by id through Retrofit suspend calls: its details, its class days, one
 * subject's schedule and its subject list. Each path has no leading slash, so it resolves against
 * the base URL's path. Each call returns the parsed body and throws on a non-2xx status.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubject
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredCourseSubjectList
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApi {

    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
        @Path("courseId") courseId: String,
    ): CourseResponse

    /**
     * supportsLesson is sent as true unless a Kotlin caller overrides it. The projection string is
     * URL-encoded exactly as it is given.
     */
    @GET("api/v1/products/{courseId}/class-days")
    suspend fun getClassDays(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String,
        @Query("supportsLesson") supportsLesson: Boolean = true,
    ): DateAndDetailsModuleSelect

    @GET("api/v1/products/{courseId}/subject-schedule")
    suspend fun getSubjectSchedule(
        @Path("courseId") courseId: String,
        @Query("subjectId") subjectId: String,
    ): UnpurchasedFilteredSubject

    @GET("api/v1/products/{courseId}/subjects")
    suspend fun getSubjects(
        @Path("courseId") courseId: String,
    ): WhatIsCoveredCourseSubjectList
}
