/*
 * Groups student endpoints: exam targets and target families, previous-year paper targets, class
 * schedules, callback requests, curriculum downloads, content reports, pass details, blocking
 * users in chat, saved and per-module notes, and image uploads. Every method is a suspend function
 * that returns the parsed body and throws on a non-2xx reply. Several methods share a path and
 * differ only in verb or parameters. Paths that start with a slash resolve from the host root,
 * while the others resolve under any path in the base URL.
 */
package app.network.api

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.GetUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse.PostUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.students.blockedStudents.BlockedUsersResponse
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.testbookSelect.RequestACallWithCourseId
import com.dornerio.tbapp.models.testbookSelect.RequestCallbackRequestModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.reqCall.req.RequestACallBody
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotes

import okhttp3.MultipartBody
import retrofit2.http.*

interface StudentApi2 {
    // get targets
    @GET("/api/v1/students/targets")
    suspend fun getStudentTargets(
        @Query("__projection") projection: String,
        @Query("superGroupId") superGroupId: String,
    ): StudentTargetsResponse


    // Both queries have defaults that are sent even when the caller omits them, so this call asks
    // for pageType=pyp unless told otherwise.
    @GET("/api/v1/target-family-details")
    suspend fun getTargetSuperGroupResponse(
        @Query("__projection") projection: String = "",
        @Query("pageType") pageType: String = "pyp"
    ): TargetSuperGroupResponse

    /** One target family (super group) with its targets, by its id. */
    @GET("/api/v1/target-family-details")
    suspend fun getTargetSuperGroup(@Query("superGroupId") superGroupId: String): TargetSuperGroupResponse

    // Unlike the two target-family-details calls above, this one sits under /students and takes
    // the showAllResults flag.
    @GET("/api/v1/students/target-family-details")
    suspend fun getTargetFamilyDetails(
        @Query("__projection") projection: String,
        @Query("showAllResults") showAllResults: Boolean
    ): TargetFamilyDetailsResponse


    // add targets
    @POST("api/v1/students/targets")
    suspend fun addTargets(@Query("ids") ids: String): PostTargetResponse

    // delete targets
    @DELETE("api/v1/students/targets")
    suspend fun deleteTargets(@Query("ids") ids: String): DeleteTargetResponse

    // The ids go as one query string value, so the caller must format any list before the call.
    @GET("/api/v1/students/suggested-targets")
    suspend fun getSuggestedTargets(@Query("targetSuperGroupIds") id: String): SuggestedTargetsResponse

    // superGroupId fills the tsgid path segment.
    @GET("/api/v1/previous-year-papers/{tsgid}/targets")
    suspend fun getPreviousYearPaperTargets(
        @Path("tsgid") superGroupId: String
    ): SuperGroupTargets_PyPResponse


    // Pages through a goal's previous-year paper targets with skip and limit, keyed by goal id in
    // the path instead of by super group.
    @GET("/api/v1/previous-year-papers/goal/{gid}/targets")
    suspend fun getGoalPreviousYearPaperTargets(
        @Path("gid") goalId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): SuperGroupTargets_PyPResponse


    // Shares its path with getClassScheduleForSkillCourse. This variant filters by classId and
    // takes a projection, while that one sends isSkillCourse instead.
    @GET("api/v1/students/me/class-schedule")
    suspend fun getDailyClassSchedule(
        @Query("modulesFrom") from: String,
        @Query("modulesTo") to: String,
        @Query("classId") classIds: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): DailyScheduleClassResponse

    // Demo lectures
    @POST("api/v2/students/module-register")
    suspend fun registerModule(@Body body: RegisterModuleBody): RegisterModuleResponse


    // targetSuperGroupIds is nullable here and is dropped from the query when null, unlike in
    // getSuggestedTargets, where it is required.
    @GET("/api/v1/students/suggested-targets/dashboard")
    suspend fun getSuggestedTargetsDashboard(@Query("targetSuperGroupIds") targetSuperGroupIds: String?)
            : SuggestedTargetsResponse

    // Three methods post to this path. This one and requestCallbackWithCourse add an action query
    // with different body types, while requestCallback sends its body with no action.
    @POST("api/v1/classes/request-callback")
    suspend fun requestCallbackByModel(
        @Body body: RequestCallbackRequestModel,
        @Query("action") action: String
    ): CommonResponseWithMessageOnly


    @GET("api/v1/classes/request-callback/{courseId}")
    suspend fun getRequestCallbackStatus(
        @Path("courseId") courseId: String
    ): RequestCallbackStatusResponse


    // requestCall is typed as nullable, but Retrofit refuses a null @Body, so callers must pass a
    // value.
    @POST("api/v1/classes/request-callback")
    suspend fun requestCallbackWithCourse(@Body requestCall: RequestACallWithCourseId?,
                                          @Query("action") action: String)
            : CommonResponseWithMessageOnly

    // pdfType is left out of the query when null, while courseId is always required in the path.
    @POST("api/v1/download-curriculum/{courseId}")
    suspend fun downloadCurriculum(@Path("courseId") courseId: String, @Query("pdfType") pdfType: String?)
            : DownloadCurriculumPostEventResponse

    @POST("/api/v2/entity-report")
    suspend fun postEntityReport(@Body postReportBody: PostReportBody): PostReportResponse

    @POST("api/v1/classes/request-callback")
    suspend fun requestCallback(@Body requestCall: RequestACallBody)
            : CommonResponseWithMessageOnly

    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassScheduleForSkillCourse(
        @Query("modulesFrom") from: String,
        @Query("modulesTo") to: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): DailyScheduleClassResponse



    // Takes no parameters, because the me path segment names the current student.
    @GET("api/v2/students/me/pass-details")
    suspend fun getPassDetails(): UserPassDetailsData


    // Chat implementation
    @GET("api/v2/students/block")
    suspend fun getBlockedUsers(): BlockedUsersResponse

    // blockFrom defaults to chat and is always sent, while blockSid carries the id of the user to
    // block.
    @POST("api/v2/students/block")
    suspend fun blockUser(
        @Query("blockSid") id: String,
        @Query("blockFrom") blockFrom: String = "chat"
    ): CommonResponseWithMessageOnly

    // Reverses blockUser using PUT on a separate path, and takes the same blockSid and blockFrom
    // parameters.
    @PUT("api/v2/students/remove-block")
    suspend fun unlockUser(
        @Query("blockSid") id: String,
        @Query("blockFrom") blockFrom: String = "chat"
    ): CommonResponseWithMessageOnly


    /** Get Saved Notes */
    @GET("api/v1/students/me/library/module-notes")
    suspend fun getSavedModuleNotes(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String
    ): SavedNotes


    // The part must carry its own form-data name and file name, because this @Part annotation
    // gives none.
    @Multipart
    @POST("/api/v2/entity-report/upload-image")
    suspend fun uploadEntityReportImage(
        @Part image: MultipartBody.Part
    ): UploadImageResponse?

    /** Module Notes */
    @GET("api/v1/students/me/entity/{eId}/moduleNotes")
    suspend fun getModuleNotes(@Path("eId") entityId: String)
            : GetUserModuleNotesResponse

    // The notes body comes first in the signature, but Retrofit places each argument by its
    // annotation, so eId still fills the path.
    @POST("api/v1/students/me/entity/{eId}/moduleNotes")
    suspend fun postModuleNotes(@Body userNotes : PostUserModuleNotesBody, @Path("eId") entityId: String)
            : PostUserModuleNotesResponse

    // Has the same multipart shape as uploadEntityReportImage, but uploads to the module notes
    // path and its reply is declared non-null.
    @Multipart
    @POST("/api/v1/students/me/moduleNotes/uploadImage")
    suspend fun uploadModuleNotesImage(@Part image: MultipartBody.Part)
            : UploadImageResponse
}
