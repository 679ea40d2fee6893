package app.network.api

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetGoalTestSeriesResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The sections of a goal's landing page: its ongoing live series, study subjects, test series and
 * courses, each asked for under the page section's title.
 */
interface LandingPageService {

    @GET("/api/v1/mclass-series/ongoing")
    suspend fun getOngoingSeries(
        @Query("goalIds") goalId: String,
        @Query("customTagIds") tagId: String,
        @Query("title") title: String
    ): OngoingSeriesModel

    @GET("/api/v2/study-tab/subjects")
    suspend fun getSubjects(
        @Query("goalId") goalId: String,
        @Query("title") title: String
    ): BaseResponse<SubjectsResponse>

    @GET("api/v2/test-series")
    suspend fun getGoalTestSeries(
        @Query("goalIds") goalId: String,
        @Query("pageName") pageName: String
    ): GetGoalTestSeriesResponse

    @GET("api/v2.1/classes")
    suspend fun getCourses(
        @Query("customTagIds") tagId: String,
        @Query("goalIds") goalId: String,
        @Query("skip") skip: String,
        @Query("title") title: String,
        @Query("limit") limit: String,
        @Query("courseLanguages") language: String
    ): CoursesResponse

    /** The classes of one tag of a goal, shaped by the projection. */
    @GET("api/v2.1/classes")
    suspend fun getClassCourses(
        @Query("customTagIds") tagId: String,
        @Query("goalIds") goalId: String,
        @Query("skip") skip: String,
        @Query("__projection") projection: String,
        @Query("limit") limit: String
    ): CoursesResponse
}
