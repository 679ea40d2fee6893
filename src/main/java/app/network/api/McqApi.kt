/*
 * Retrofit suspend endpoints for question-bank MCQ lists, one question's answers and a subject's
 * related MCQs.
 */
package app.network.api

import com.dornerio.tbapp.models.questionAnswersPage.McqPageResponse
import com.dornerio.tbapp.models.questionAnswersPage.MoreRelatedMcqResponse
import com.dornerio.tbapp.models.questionAnswersPage.QuestionAnswersPageResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface McqApi {

    /**
     * Paging uses skip and limit: the defaults ask for the first 20, and a next page would pass
     * skip=20; a null globalTag is left off.
     */
    @POST("api/v2/mcq-questions")
    suspend fun getMcqData(
        @Query("questionBank") questionBank: Boolean = true,
        @Query("skip") skip : Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("globalTag") globalTag : String?
    ): McqPageResponse

    /**
     * questionBank=true is fixed in the URL, and Retrofit appends __projection after it.
     */
    @GET("api/v1/questions/{questionId}?questionBank=true")
    suspend fun getQuestionAnswers(
        @Path("questionId") questionId: String,
        @Query("__projection") __projection : String
    ): QuestionAnswersPageResponse

    @GET("api/v1/mcq/{subjectId}/related-children")
    suspend fun getRelatedMcqChildren(
        @Path("subjectId") subjectId: String,
        @Query("__projection") __projection : String
    ): MoreRelatedMcqResponse
}
