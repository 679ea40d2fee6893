/*
 * Declares a Retrofit POST call that resets a student's account block, with sid placed into the
 * URL path.
 */
package accountblock

import com.dornerio.tbapp.models.blockedDetails.PostUserBlockedResponse
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountBlockApi {
    @POST("api/v2/students/{sid}/reset-block")
    suspend fun resetBlock(@Path("sid") sid: String): PostUserBlockedResponse
}
