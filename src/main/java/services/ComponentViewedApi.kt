package services

import com.dornerio.tbapp.models.ComponentViewedPostBody
import com.dornerio.tbapp.models.PostResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Records that the student saw a component (a pop-up of a screen). The first commit names no
 * path for this request; this one is made up.
 */
interface ComponentViewedApi {
    @POST("api/v1/component-viewed")
    suspend fun postComponentViewed(@Body body: ComponentViewedPostBody): PostResponseBody
}
