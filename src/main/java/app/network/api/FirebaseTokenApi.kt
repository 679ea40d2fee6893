package app.network.api

import com.dornerio.tbapp.models.ixbeVex.model.FirebaseTokenResponse
import retrofit2.http.GET

/**
 * API endpoints for Firebase token operations
 */
interface FirebaseTokenApi {
    /**
     * A plain GET with no parameters or body.
     */
    @GET("api/v1/generate-fb-token")
    suspend fun generateFirebaseToken(): FirebaseTokenResponse
}
