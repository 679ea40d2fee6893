/*
 * A single suspend GET for the student's page suggestion, with no parameters.
 */
package app.network.api

import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import retrofit2.http.GET

interface PageSuggestionService {
    @GET("/api/v1/students/page-suggestion")
    suspend fun getPageSuggestion(): PageSuggestionResponse
}
