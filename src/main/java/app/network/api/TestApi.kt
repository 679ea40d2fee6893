/*
 * Retrofit endpoints for taking a test: loading questions, instructions and state, syncing and
 * submitting responses, choosing optional sections, reporting questions, saved questions, quiz
 * language and target suggestions. Three methods post to the same tests/{testId} route and differ
 * only by body and the task query, which by default is read from the body's task field at the call
 * site. Most calls carry nullable lessonId, parentId and parentType, left off the URL when null.
 * Paths with a leading slash resolve from the host root, and the rest resolve under the base URL's
 * path.
 */
package app.network.api

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.asm.asmStatus.GetASMStatusResponse
import com.dornerio.tbapp.models.tests.instructions.GetChosenOptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.preInstructions.Buckets
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetsResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface TestApi {
    /**
     * Questions are fetched one section and one page at a time: sectionNumber picks the section
     * and skip with limit pick the slice, for example skip=20, limit=10 for the third page of ten.
     */
    @GET("/api/v2.2/tests/{testId}")
    suspend fun getTestQuestions(@Path("testId") testId: String?,
                                  @Query("testLang") testLang: String?,
                                  @Query("sectionNumber") sectionNumber: Int,
                                  @Query("skip") skip : Int,
                                  @Query("limit") limit: Int,
                                  @Query("__projection") projection : String,
                                  @Query("lessonId") lid : String?,
                                  @Query("parentId") pid : String?,
                                  @Query("parentType") ptype : String?,

    ) : TestQuestions

    /**
     * The sectional test's instructions in one language: the test's own path, with a projection
     * that keeps only asmInstructions.
     */
    @GET("/api/v2.2/tests/{testId}")
    suspend fun getASMTestInstructions(@Path("testId") testId: String?,
                                       @Query("testLang") testLang: String?,
                                       @Query("__projection") projection : String) : TestQuestions

    /**
     * Instructions here come from a separate v1 instructions route, not from the test resource
     * itself as in getASMTestInstructions.
     */
    @GET("api/v1/tests/{testId}/instructions")
    suspend fun getTestInstructions(@Path("testId") testId: String?, @Query("__projection") projection : String) : TestInstructionsResponse

    /**
     * The image is sent as one multipart part; Retrofit omits a null part from the body.
     */
    @Multipart
    @POST("/api/v2/questions/report/upload-image")
    suspend fun uploadReportImage(@Part filePart: MultipartBody.Part?) : UploadImageResponse

    /**
     * All eleven arguments are non-null, so each is always sent as a query parameter and nothing
     * travels in a body.
     */
    @POST("/api/v2/questions/report")
    suspend fun reportQuestion(@Query("type") type : String,
                               @Query("lang") lang : String,
                               @Query("qid") qid : String,
                               @Query("value") value: String,
                               @Query("testId") testId: String,
                               @Query("moduleId") moduleId: String,
                               @Query("moduleType") moduleType: String,
                               @Query("isInDarkMode") isInDarkMode: Boolean,
                               @Query("deviceName") deviceName: String,
                               @Query("ssUrl") ssUrl: String,
                               @Query("testInterfaceVersion") testInterfaceVersion: Int) : PostResponseBody

    @GET("/api/v1/tests/{testId}/isASM")
    suspend fun getAsmStatus(@Path("testId") testId: String) : GetASMStatusResponse

    /**
     * asmInfo is always sent, beforeServe goes out as false unless overridden, and the three
     * context ids drop out when null.
     */
    @GET("/api/v2/tests/{testId}/state")
    suspend fun getTestState(@Path("testId") testId: String?, @Query("asmInfo") asmInfo: Boolean,
                             @Query("lessonId") lid : String?,
                             @Query("parentId") pid : String?,
                             @Query("parentType") ptype : String?,
                             @Query("beforeServe") beforeServe: Boolean = false) : TestState

    /**
     * The path argument named answer fills {testId}; when task is not passed, it is computed from
     * questionResponseBody.task, so the query matches the body unless the caller overrides it.
     */
    @POST("/api/v1/tests/{testId}")
    suspend fun postQuestionResponse(@Path("testId") answer: String, @Body questionResponseBody: QuestionResponseBody, @Query("lessonId") lid : String?,
                                     @Query("parentId") pid : String?,
                                     @Query("parentType") ptype : String?,
                                     @Query("testInterfaceVersion") testInterfaceVersion: Int, @Query("task") task: String = questionResponseBody.task) : PostQuestionSyncResponse

    /**
     * Same route and body as postQuestionResponse, plus submit_source, app_timer, last_remT,
     * test_state_is_active, attemptedCount and testLang, all non-null strings and so always
     * present.
     */
    @POST("/api/v1/tests/{testId}")
    suspend fun postSubmitTest(@Path("testId") answer: String,
                                @Body questionResponseBody: QuestionResponseBody,
                              @Query ("submit_source") submitSource :String,
                              @Query ("app_timer") app_timer :String,
                              @Query ("last_remT") last_remT :String,
                              @Query ("test_state_is_active") test_state_is_active :String,
                              @Query ("attemptedCount") allAttemptedCount :String,
                               @Query("testLang") testLang: String,
                               @Query("lessonId") lid : String?,
                               @Query("parentId") pid : String?,
                               @Query("parentType") ptype : String?,
                               @Query("testInterfaceVersion") testInterfaceVersion: Int, @Query("task") task: String = questionResponseBody.task) : PostQuestionSyncResponse

    /**
     * This call shares the test route too, but posts an OptionalSectionResponseBody, takes task
     * from that body by default and returns a plain PostResponseBody.
     */
    @POST("/api/v1/tests/{testId}")
    suspend fun postOptionalSectionResponse(@Path("testId") answer: String, @Body optionalSectionResponseBody: OptionalSectionResponseBody, @Query("testInterfaceVersion") testInterfaceVersion: Int, @Query("task") task: String = optionalSectionResponseBody.task) : PostResponseBody

    /**
     * sectionIds is a single query string, so the caller must join several ids into it before the
     * call.
     */
    @POST("/api/v1/student/tests/{testId}/section-choices")
    suspend fun selectTestSections(@Path("testId") answer: String?, @Query ("sectionIds") sectionIds :String) : BaseResponse<String>

    /**
     * Reads from the same section-choices route that selectTestSections posts to.
     */
    @GET("/api/v1/student/tests/{testId}/section-choices")
    suspend fun getSectionBuckets(@Path("testId") testId: String) : BaseResponse<Buckets>

    @GET("/api/v2/tests/{testId}/responses/optional-sections")
    suspend fun getChosenOptionalSections(@Path("testId") testId: String?) : GetChosenOptionalSectionResponseBody

    @GET("/api/v2/tests/{testId}/responses")
    suspend fun getTestResponses(@Path("testId") testId: String?,
                                  @Query("lessonId") lid : String?,
                                  @Query("parentId") pid : String?,
                                  @Query("parentType") ptype : String?,
    ) : TestResponses

    @GET("/api/v1/saved-question/test/{testId}")
    suspend fun getNorraRio(
        @Path("testId") testId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lid: String?
    ): NorraRioListResponse

    @POST("/api/v1/student/setPreferredQuizLang")
    suspend fun setPreferredQuizLang(@Query ("testLang") testLang: String) : PostResponseBody

    /**
     * Suggestions are fetched per test; postTargets and deleteTargetSuggestion below each take
     * their ids as a single string.
     */
    @GET("/api/v1/students/target/suggestion/{testId}")
    suspend fun getTargetSuggestion(@Path("testId") testId: String?) : TargetsResponse

    @POST("/api/v1/students/targets")
    suspend fun postTargets(@Query ("ids") ids: String) : PostResponseBody

    /**
     * This path has no leading slash, so unlike its neighbours it resolves under the base URL's
     * path.
     */
    @DELETE("api/v1/students/target-suggestion")
    suspend fun deleteTargetSuggestion(@Query ("ids") ids: String) : PostResponseBody

    /**
     * Here a null testLang is dropped from the URL, whereas setPreferredQuizLang always sends its
     * language.
     */
    @POST("/api/v1/tests/{testId}/updateLang")
    suspend fun updateTestLanguage(@Path("testId") answer: String?, @Query("testLang") testLang: String?) : PostResponseBody
}
