/*
 * Declares Retrofit suspend calls for doubt tags: a paged filter list, a paged search over that
 * filter, suggestions, a plain tag search and the chapters of one subject. Every path starts with
 * a slash, so each one resolves from the host root. The two paged calls share GlobalFilterResponse
 * and both take skip and limit as query values.
 */
package app.network.api

import com.dornerio.tbapp.models.dnd.DoubtChapterResponse
import com.dornerio.tbapp.models.dnd.GlobalFilterResponse
import com.dornerio.tbapp.models.dnd.tag.DoubtTagResponse
import com.dornerio.tbapp.models.dnd.tag.DoubtTagSearchResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API for doubt tag endpoints
 */
interface DoubtTagApi {

    @GET("/api/v1/doubt-tags/filter")
    suspend fun getDoubtTagFilter(
        @Query("type") type: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): GlobalFilterResponse

    @GET("/api/v1/doubt-tags/suggestions")
    suspend fun getDoubtTagSuggestions(): DoubtTagResponse

    @GET("/api/v1/doubt-tags/filter/search")
    suspend fun searchDoubtTagFilter(
        @Query("term") searchString: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): GlobalFilterResponse

    @GET("/api/v1/doubt-tags/search")
    suspend fun searchDoubtTags(
        @Query("term") searchString: String
    ): DoubtTagSearchResponse

    @GET("/api/v1/doubt-tags/{subjectId}/chapters")
    suspend fun getDoubtChapters(@Path("subjectId") subjectId: String): DoubtChapterResponse
}
