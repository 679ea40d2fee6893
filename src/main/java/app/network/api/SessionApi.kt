/*
 * A single Rx POST that starts a student session, passing the application and the active session
 * token as queries.
 */
package app.network.api

import com.dornerio.tbapp.models.session.SessionResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface SessionApi {
    @POST("/api/v2/students/session")
    fun startSession(
        @Query("application") application: String,
        @Query("activeSessionToken") activeSessionToken: String
    ): io.reactivex.Single<SessionResponse>
}
