/*
 * Covers lesson-player calls: fetching a livestream token and a demo entity, reporting module and
 * lesson progress, loading notes details, switching a test's language and recording that a note
 * was read. Suspend methods return the parsed body and throw on a non-2xx reply. getDemoEntity and
 * submitModuleStatus return RxJava Singles instead, and these send nothing until subscribed.
 */
package app.network.api

import com.dornerio.tbapp.models.PdfViewerScreenDurationResponseBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.ixbeVex.videoModule.TokenObject
import retrofit2.http.*

interface IxbeVexApi {

    @GET("api/v2/entities/livestream-token")
    suspend fun getLivestreamToken(): TokenObject


    // entityId fills a path segment, so it must be non-null at call time, because Retrofit rejects
    // a null path value.
    @GET("api/v2_1/demoentities/{entityId}")
    fun getDemoEntity(@Path("entityId") entityId: String?, @Query("classId") queryType: String)
            : io.reactivex.Single<IxbeVexEntities?>?

    @FormUrlEncoded
    @POST("api/v2/class/{productId}/student/{studentId}")
    fun submitModuleStatus(
        @Path("productId") productId: String?,
        @Path("studentId") studentId: String?,
        @Field("status") status: String?,
        @Field("moduleId") moduleId: String?
    ): io.reactivex.Single<ModuleUpdate>

    // Hits the same path as submitModuleStatus, but sends status and moduleId as query parameters
    // instead of form fields.
    @POST("api/v2/class/{productId}/student/{studentId}")
    suspend fun updateModuleStatus(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String,
        @Query("status") status: String,
        @Query("moduleId") moduleId: String
    ): ModuleUpdate

    // Posts to the path that ClassProgressApi.getLessonProgress reads, and sends the progress as
    // form fields.
    @POST("/api/v1/lesson/{lessonId}/summary/me")
    @FormUrlEncoded
    suspend fun postLessonSummary(
        @Path("lessonId") lessonId: String,
        @Field("status") status: String,
        @Field("moduleId") moduleId: String,
        @Field("parentType") parentType: String,
        @Field("parentId") parentId: String
    ): ModuleUpdate

    @GET("/api/v2.2/notes/{notesId}")
    suspend fun getNotesDetail(
        @Path("notesId") notesId: String,
        @Query("lessonId") lessonId: String,
        @Query("parentType") parentType: String,
        @Query("parentId") parentId: String
    ): CourseModuleResponse

    // Sends the chosen language as a query parameter on a POST with no body.
    @POST("/api/v1/tests/{testId}/updateLang")
    suspend fun updateTestLanguage(
        @Path("testId") testId: String,
        @Query("testLang") testLang: String)
            : ModuleUpdate


    @POST("api/v1/notes/sync")
    suspend fun syncNotes(@Body  pdfViewerScreenDurationResponseBody : PdfViewerScreenDurationResponseBody
    ) : PostResponseBody

    @POST("api/v1/notes/{notesId}/read")
    suspend fun markNoteRead(
        @Path("notesId") notesId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String
    ) : PostResponseBody


}
