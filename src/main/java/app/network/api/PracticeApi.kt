/*
 * Retrofit interface that mixes RxJava Observable calls with suspend calls. The Observable calls
 * are info, questions, responses, posting answers and module progress; callers subscribe to these
 * and await the rest. Most ids are nullable. Retrofit throws when a @Path value is null, while it
 * drops a null @Query value from the URL. One path, courses/{classId}/modules/{moduleId}/progress,
 * is declared twice, once as suspend and once as Observable. The responses path is used three
 * times, with GET, POST and DELETE.
 */
package app.network.api

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.course.cytaNoInfo.PracticeInfoResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryResponse
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A practice module: its info, questions and the student's responses, the saved questions, the
 * languages it is offered in, its progress and summaries, and the sync and reset of its responses.
 */
interface PracticeApi {

    /**
     * classId and practiceId fill the path. parentId and parentType are optional context that is
     * dropped when null.
     */
    @GET("api/v1/courses/{classId}/practices/{practiceId}")
    fun getPracticeInfo(
        @Path("classId") classId: String?,
        @Path("practiceId") practiceId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): Observable<PracticeInfoResponse>

    /**
     * The returned Observable is cold, so each subscription makes a new request. A null lessonId
     * asks for the questions without a lesson filter.
     */
    @GET("api/v1/practices/{practiceId}/questions")
    fun getPracticeQuestions(
        @Path("practiceId") practiceId: String?,
        @Query("lessonId") lessonId: String?
    ): Observable<CytaNoQuestionsResponse>

    /**
     * Reads the answers already stored for the practice. It shares its path with the POST and
     * DELETE of responses below.
     */
    @GET("api/v1/practices/{practiceId}/responses")
    fun getPracticeResponses(
        @Path("practiceId") practiceId: String?,
        @Query("lessonId") lessonId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): Observable<CytaNoQuestionsResponses>

    /**
     * Returns the same NorraRioListResponse type as the test saved questions, but the request is
     * keyed by practice instead of by test.
     */
    @GET("api/v1/saved-question/practice/{practiceId}")
    suspend fun getSavedQuestions(
        @Path("practiceId") practiceId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): NorraRioListResponse

    /**
     * The language list comes wrapped in BaseResponse.
     */
    @GET("api/v1/practices/languages")
    suspend fun getLanguages(): BaseResponse<List<Lang>>

    /**
     * The payload type is nullable, so callers must handle a null data.
     */
    @GET("api/v1/student/preferredPracticeLang")
    suspend fun getPreferredLanguage(): BaseResponse<Lang?>

    /**
     * Suspend version of postModuleProgress. It uses the same path and status query, and only the
     * return style differs.
     */
    @POST("api/v1/courses/{classId}/modules/{moduleId}/progress")
    suspend fun postModuleCompletion(
        @Path("classId") classId: String?,
        @Path("moduleId") moduleId: String?,
        @Query("status") status: String
    ): PostModuleCompletionResponse

    /**
     * The request carries no body; only the practice id and its parent identify what to sync.
     */
    @POST("api/v1/practices/{practiceId}/sync")
    suspend fun syncPractice(
        @Path("practiceId") practiceId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): PostResponseBody

    /**
     * Unlike its siblings, practiceId is non-null here.
     */
    @GET("api/v1/practices/{practiceId}/summary")
    suspend fun getPracticeSummary(
        @Path("practiceId") practiceId: String,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): GalveVanPracticeSummary

    /**
     * This call is addressed by two slugs instead of ids, under the singular practice path, and it
     * returns a different summary model.
     */
    @GET("api/v1/practice/{subjectSlug}/{practiceSlug}/summary")
    suspend fun getSummary(
        @Path("subjectSlug") subjectSlug: String,
        @Path("practiceSlug") practiceSlug: String
    ): CytaNoSummaryResponse

    /**
     * Uses the same path as reading and posting responses, but with DELETE. The reply is a
     * reattempt response.
     */
    @DELETE("api/v1/practices/{practiceId}/responses")
    suspend fun clearPracticeResponses(
        @Path("practiceId") practiceId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): PracticeReattemptResponse

    /** The practice module with what comes before and after it (the projection picks the fields). */
    @GET("api/v2.2/practices/{practiceId}")
    suspend fun getPracticeModule(
        @Path("practiceId") practiceId: String?,
        @Query("courseId") courseId: String?,
        @Query("__projection") projection: String?,
        @Query("lessonId") lessonId: String?,
        @Query("parentType") parentType: String? = null,
        @Query("parentId") parentId: String? = null
    ): CourseModuleResponse

    /** The student's answers; isLast marks the last question of the practice. */
    @POST("api/v1/practices/{practiceId}/responses")
    fun postPracticeResponses(
        @Path("practiceId") practiceId: String?,
        @Query("classId") classId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?,
        @Query("isLast") isLast: Boolean,
        @Body responses: CytaNoQuestionResponse
    ): Observable<PostCytaNoQuestionsResponse>

    /**
     * Observable version of postModuleCompletion, with the same path and parameters.
     */
    @POST("api/v1/courses/{classId}/modules/{moduleId}/progress")
    fun postModuleProgress(
        @Path("classId") classId: String?,
        @Path("moduleId") moduleId: String?,
        @Query("status") status: String
    ): Observable<PostModuleCompletionResponse>

    /** The practice courses (path guessed). */
    @GET("api/v1/practice/courses")
    suspend fun getPracticeCourses(): com.dornerio.tbapp.models.practice.models.PracticeCoursesResponse

    /** A practice course's subjects and their chapters (path guessed, beside the courses'). */
    @GET("api/v1/practice/courses/{courseId}/sections")
    suspend fun getPracticeSections(
        @Path("courseId") courseId: String
    ): BaseResponse<com.dornerio.tbapp.models.practice.models.PracticeSectionsData>
}
