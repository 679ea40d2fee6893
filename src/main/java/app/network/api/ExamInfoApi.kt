/*
 * Retrofit suspend endpoints for one exam target's pages, each keyed by the target id in the path
 * and shaped by a caller-supplied projection sent as __projection. Page info and child pages use
 * version 2 routes, while recent updates use a version 1 route.
 */
package app.network.api

import com.dornerio.tbapp.models.ralneRa.childInfo.ImportantLinksResponse
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoResponse
import com.dornerio.tbapp.models.ralneRa.recentUpdates.LatestExamUpdatesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ExamInfoApi {

    @GET("api/v2/target/{target}/page-info")
    suspend fun getPageInfo(@Path("target")targetId : String,
    @Query("__projection") projection : String
    ) : ExamUpdateAndInfoResponse

    /**
     * The slug picks one child page under the same target, so both path placeholders must be
     * filled.
     */
    @GET("api/v2/target/{target}/child/{slug}")
    suspend fun getChildPage(@Path("target")targetId : String,
                                 @Path("slug")pageSlug : String,
                                 @Query("__projection") projection : String
    ) : ImportantLinksResponse

    @GET("api/v1/target/{target}/recent-childpages")
    suspend fun getRecentUpdates(@Path("target")targetId : String,
                             @Query("__projection") projection : String
    ) : LatestExamUpdatesResponse
}
