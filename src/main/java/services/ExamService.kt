package services

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The exam screen's calls, by the exam's slug or id (ExamScreenRepo). The endpoints are
 * ExamApi's; a null exam fails the call (Retrofit refuses a null path), which the repo's wrappers
 * turn into a missing section.
 */
interface ExamService {

    @GET("api/v1/target/{examId}/test-series")
    suspend fun getTestSeries(@Path("examId") examId: String?): BaseResponse<TestSeriesList>

    @GET("api/v1/target/{examId}/tests/recommended")
    suspend fun getRecommendedTests(@Path("examId") examId: String?): BaseResponse<RecommendedTestExamScreen>

    @GET("api/v1/target/{examId}/page")
    suspend fun getExamScreenDetails(
        @Path("examId") examId: String?,
        @Query("__projection") projection: String
    ): ExamScreenDetails

    @GET("/api/v1/target/{examId}/learn-order")
    suspend fun getLearnTabOrder(@Path("examId") examId: String?): BaseResponse<LearnTabOrder>
}
