/*
 * Retrofit declarations for a goal's educators: their test series, details, subjects and lists,
 * plus following an educator and reading the follow status. Each is a suspend call that returns
 * the parsed body, so callers run it in a coroutine and handle the error thrown for a failed
 * response.
 */
package app.network.api

import com.dornerio.tbapp.models.tb_super.MultipleEducatorsResponse
import com.dornerio.tbapp.models.tb_super.faculty.AllEducatorsResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalSubjectsResponse
import com.dornerio.tbapp.models.tb_super.faculty.IndividualEducatorResponse
import com.dornerio.tbapp.models.tb_super.faculty.follow.FollowEducatorResponse
import com.dornerio.tbapp.models.tb_super.faculty.follow.request.FollowRequestModel
import com.dornerio.tbapp.models.tb_super.faculty.follow.status.FacultyFollowStatusResponse
import com.dornerio.tbapp.models.tb_super.testSeries.GoalTestSeriesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface FacultyApi {
    /**
     * goalId is sent under the plural key goalIds as one string, however many goals it holds.
     */
    @GET("api/v2/test-series")
    suspend fun getGoalTestSeries(
        @Query("goalIds") goalId: String,
        @Query("__projection") projection: String
    ): GoalTestSeriesResponse

    /**
     * The follow request model travels as the request body, while activity and eid ride in the
     * query.
     */
    @POST("api/v1/followers")
    suspend fun postFollowEducator(
        @Body followRequest: FollowRequestModel,
        @Query("activity") activity: String,
        @Query("eid") eid: String
    ): FollowEducatorResponse

    /**
     * Both path segments are filled from arguments: studentId into sid and entityId into
     * educatorId.
     */
    @GET("api/v1/followers/students/{sid}/entities/{educatorId}")
    suspend fun getFacultyFollowStatus(
        @Path("sid") studentId: String,
        @Path("educatorId") entityId: String
    ): FacultyFollowStatusResponse

    @GET("api/v1/faculties/{facultyId}")
    suspend fun getEducatorDetails(
        @Path("facultyId") facultyId: String,
        @Query("goalId") goalId: String,
        @Query("__projection") projection: String
    ): IndividualEducatorResponse

    @GET("api/v1/faculties/subject")
    suspend fun getGoalSubjects(
        @Query("gid") goalId: String
    ): GoalSubjectsResponse

    /**
     * This is the same endpoint as JalvoZaApi.getGoalFaculty, but without paging. An empty subId
     * is still sent as a key with no value.
     */
    @GET("api/v1/goals/{goalId}/faculty")
    suspend fun getGoalFaculties(
        @Path("goalId") goalId: String,
        @Query("type") type: String,
        @Query("subId") subId: String = ""
    ): AllEducatorsResponse

    /**
     * ids is sent as one string, so several faculty ids must already be joined by the caller.
     */
    @GET("api/v1/faculties")
    suspend fun getFacultiesByIds(@Query("ids") ids: String): MultipleEducatorsResponse

}
