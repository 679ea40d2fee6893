/*
 * Retrofit calls for saved questions: detail lists filtered by language, subjects, chapters or
 * ids; subject and chapter listings; search; saving and deleting; and reacting to a question
 * report. Saving and one delete return io.reactivex.Single, and the rest suspend. Nullable ids and
 * filters drop out of the query when null.
 */
package app.network.api

import com.dornerio.tbapp.models.norraRio.SaveQuestionResponseBody
import com.dornerio.tbapp.models.norraRio.api.SavedQuestion
import com.dornerio.tbapp.models.norraRio.api.chapters.SubjectChapters
import com.dornerio.tbapp.models.norraRio.api.subject.SavedQuestionSubjects
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedQuestionApi {
    /* GET QUESTION */

    @GET("api/v2/saved-question-details")
    suspend fun getSavedQuestionDetails(
        @Query("quesLang") queryLang: String,
        @Query("subjectIds") subjectIds: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("qIds") qIds: String?,
        @Query("chapterIds") chapterIds: String?,
        @Query("__projection") projection: String
    ): SavedQuestion

    @GET("api/v2/saved-question/subjects")
    suspend fun getSavedQuestionSubjects(): SavedQuestionSubjects

    @GET("api/v2/saved-question/chapter")
    suspend fun getSavedQuestionChapters(@Query("subjectIds") subjectIds: String?): SubjectChapters

    @GET("api/v2/saved-question/search")
    suspend fun searchNorraRio(
        @Query("term") term: String?,
        @Query("subjectIds") subjectIds: String?
    ): SavedQuestion

    /* SAVE QUESTION */

    /**
     * For Rx purpose
     */
    @POST("api/v2/saved-question")
    fun saveQuestions(@Body questions: ArrayList<SaveQuestionResponseBody?>): io.reactivex.Single<PostResponseBody>

    @HTTP(method = "DELETE", path = "api/v2/saved-question", hasBody = true)
    fun deleteNorraRio(@Body question: PostResponseQuestionBody?): io.reactivex.Single<PostResponseBody>

    /**
     * For Suspending fun purpose
     */
    @HTTP(method = "DELETE", path = "api/v2/saved-question", hasBody = true)
    suspend fun removeNorraRio(@Body question: PostResponseQuestionBody?): PostResponseBody

    /**
     * This uses the same endpoint as getSavedQuestionDetails, but sends only language, ids and
     * projection, with no subject, chapter or paging queries.
     */
    @GET("api/v2/saved-question-details")
    suspend fun getSavedQuestionDetailsByIds(
        @Query("quesLang") queryLang: String,
        @Query("qIds") qIds: String?,
        @Query("__projection") projection: String
    ): SavedQuestion

    /**
     * Both ids go into the path, and the reaction goes in the likeOrDislike query.
     */
    @POST("api/v1/ques/{qid}/report/{reportId}/react")
    suspend fun reactToQuestionReport(
        @Path("qid") qid: String,
        @Path("reportId") reportId: String,
        @Query("likeOrDislike") likeOrDislike: String
    ): PostResponseBody
}
