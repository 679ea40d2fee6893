/*
 * Covers masterclass series: a series by id, the dashboard grouping, joining a series, setting the
 * student's group tag, a tag's info and a series' paged lessons. Every path starts with a slash,
 * so Retrofit resolves it against the host root and ignores any path on the base URL. Each
 * __projection default comes from a projection object's projection(), so Kotlin callers send a
 * field filter without building one.
 */
package app.network.api

import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo.TagInfoResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassJoinSeriesReqModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassSeriesJoinResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.postSelectedGroupTag.MasterclassSelectedGroupTagResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassDashboardGroupsResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail.MasterclassSeriesResponse
import masterclassv2projection.GroupingProjection
import masterclassv2projection.SeriesLessonsProjection
import masterclassv2projection.SeriesProjection
import masterclassv2projection.TagInfoProjection
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface MasterclassApi {
    @GET("/api/v1/mclass-series/{seriesID}")
    suspend fun getMasterclassSeries(
        @Path("seriesID") seriesID: String,
        @Query("__projection") __projection: String = SeriesProjection.projection()
    ): MasterclassSeriesResponse

    @GET("/api/v1/mclass-series/grouping")
    suspend fun getMasterclassGroups(
        @Query("showAll") showAll: Boolean = false,
        @Query("__projection") __projection: String = GroupingProjection.projection()
    ): MasterclassDashboardGroupsResponse

    /**
     * The header marks the body as JSON. MasterclassSeriesApi.enrollInMasterclass posts to the
     * same activity endpoint with a different body model.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    suspend fun joinMasterclassSeries(
        @Path("masterclassId") id: String,
        @Body body: MasterclassJoinSeriesReqModel
    ): MasterclassSeriesJoinResponse

    /**
     * Only the group tag id is sent, as a query parameter. Retrofit supplies an empty body for
     * this PUT.
     */
    @PUT("/api/v2/students")
    suspend fun updateGroupTag(
        @Query("groupTagId") id: String
    ): MasterclassSelectedGroupTagResponse

    /**
     * Returns the raw Response, so an HTTP error status does not throw. The caller checks
     * isSuccessful and reads body(), which is null on failure.
     */
    @GET("/api/v1/client-tags/{tagID}")
    suspend fun getTagInfo(
        @Path("tagID") tagID: String,
        @Query("__projection") __projection: String = TagInfoProjection.projection()
    ): Response<TagInfoResponse>

    /**
     * skip and limit have no defaults, so every call passes them. For example, the third page of
     * ten sends skip=20 and limit=10.
     */
    @GET("/api/v1/mclass-series/{seriesID}/lessons")
    suspend fun getMasterclassLessonsBySeriesId(
        @Path("seriesID") seriesID: String,
        @Query("isRecent") isRecent: Boolean = false,
        @Query("lessonType") lessonType: String = "",
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") __projection: String = SeriesLessonsProjection.projection()
    ): MasterclassSeriesLessonResponse
}
