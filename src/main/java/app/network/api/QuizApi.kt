/*
 * Loads recommended daily quizzes and live quizzes, both filtered by query pairs that the caller
 * supplies.
 */
package app.network.api

import com.dornerio.tbapp.android.ui.activities.quizzes.models.LiveQuizzesResponse
import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * API endpoints for quiz-related operations
 */
interface QuizApi {
    /**
     * encoded = true makes Retrofit send the map's keys and values exactly as given, so callers
     * must percent-encode them beforehand.
     */
    @GET("api/v2/quizzes/recommended")
    suspend fun getDailyQuizzes(
        @QueryMap(encoded = true) stateIdObj: Map<String, String>,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String = ""
    ): QuizzesResponse

    @GET("api/v2/live-quizzes/recommended")
    suspend fun getRecommendedLiveQuizzes(
        @QueryMap(encoded = true) stateIdObj: Map<String, String>
    ): LiveQuizzesResponse
}
