/*
 * Declares Retrofit endpoints for course products: passes, demo data, class overviews, products,
 * subject filters, module entities, lesson progress and videos. Most calls are suspend functions
 * that return the decoded body. getProductSubjects and getCourseProduct return RxJava Singles
 * instead. Many calls take a __projection string from the caller, sent as a query value alongside
 * the other parameters. No state is held; each method maps one call to one HTTP request.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.DalteViaOverviewResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.passes.PassProductResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API for course product endpoints
 */
interface CourseProductApi {
    @GET("api/v2/products/tbpasses")
    suspend fun getTbPasses(@Query("pIds") pIds: String): EventGsonTBPasses

    /**
     * courseId fills the path segment, so the demo request for a course with id 42 goes to
     * api/v2.2/classes/42/demo.
     */
    @GET("api/v2.2/classes/{courseId}/demo")
    suspend fun getBrireRix(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String
    ): BrireRixResponse

    /**
     * The value passed as excludeClassIds is sent under the goalIds query key, next to the ids
     * given in courseIds.
     */
    @GET("api/v2.1/classes")
    suspend fun getDalteViaOverviews(
        @Query("ids") courseIds: String,
        @Query("__projection") projection: String,
        @Query("goalIds") excludeClassIds: String
    ): DalteViaOverviewResponse

    @GET("api/v2.1/products/{pitchCid}")
    suspend fun getProductByPitchCid(
        @Path("pitchCid") pitchCid: String,
        @Query("__projection") projection: String
    ): ProductResponseModel

    /**
     * Same endpoint as getProductSubjectsWithCount. This one is not a suspend function and returns
     * Single.
     */
    @GET("api/v2/products/{productId}/subjects")
    fun getProductSubjects(
        @Path("productId") productId: String,
        @Query("countRequired") countRequired: Boolean,
        @Query("__projection") projection: String
    ): Single<SubjectFilterResponse>

    @GET("api/v2.2/products/{productId}")
    suspend fun getPassProduct(@Path("productId") productId: String): PassProductResponse

    @GET("api/v1/class/{classId}/entity/{entityId}")
    suspend fun getClassEntity(
        @Path("classId") classId: String,
        @Path("entityId") entityId: String,
        @Query("__projection") projection: String,
        @Query("lessonId") lessonId: String,
    ): CourseModuleResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the relative paths around it.
     */
    @GET("/api/v1/lesson/{lessonId}/summary/me")
    suspend fun getLessonProgress(@Path("lessonId") lessonId: String): GetLessonProgress

    /**
     * Returns the body directly, and Retrofit throws on a non-success status instead of signalling
     * the error through a Single.
     */
    @GET("api/v2/products/{productId}/subjects")
    suspend fun getProductSubjectsWithCount(
        @Path("productId") productId: String,
        @Query("countRequired") countRequired: Boolean,
        @Query("__projection") projection: String
    ): SubjectFilterResponse

    @GET("api/v2.1/products/{productId}")
    fun getCourseProduct(
        @Path("productId") productId: String,
        @Query("__projection") projection: String
    ): Single<CourseResponse>

    @GET("api/v1/products/{classId}/entity/{entityId}")
    suspend fun getProductEntity(
        @Path("classId") classId: String,
        @Path("entityId") entityId: String,
        @Query("__projection") projection: String,
        @Query("lessonId") lessonId: String
    ): CourseModuleResponse

    /**
     * lessonId is nullable, and Retrofit leaves a null query value out of the URL; the classId
     * argument goes out as parentId.
     */
    @GET("api/v2.2/videos/{videoId}")
    suspend fun getVideo(
        @Path("videoId") videoId: String,
        @Query("lessonId") lessonId: String?,
        @Query("parentId") classId: String,
        @Query("parentType") parentType: String,
        @Query("__projection") projection: String
    ): CourseModuleResponse
}
