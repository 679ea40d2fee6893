/*
 * Declares the Retrofit call that fetches filter data for one filter type, with a projection
 * query, as a FilterResponse.
 */
package app.filter

import com.example.filter_dialog.models.FilterResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FilterApi {

    @GET("api/v2/{type}/filter")
    suspend fun getFilter(
        @Path("type") type: String,
        @Query("__projection") projection: String
    ): FilterResponse

}
