/*
 * Runs a paged search over one kind of item. The Kotlin names differ from the names sent on the
 * wire: type goes out as searchObj and query as term. The caller must always supply the
 * projection.
 */
package app.network.api

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SearchResponse
import retrofit2.http.*

interface SearchApi2 {

    @GET("api/v1/search/individual")
    suspend fun getIndividualSearch(
        @Query("searchObj") type: String,
        @Query("term") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("searchId") searchId: String = "",
        @Query("__projection") projection: String,
        @Query("goalId") goalId: String = ""
    ): BaseResponse<SearchResponse>

}
