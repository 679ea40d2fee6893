package app.network.api

import com.dornerio.tbapp.models.zalroRio.ZalroRioResponse
import com.dornerio.tbapp.models.zalroRio.testPassSpecificSeries.TestPassSpecificCategoryResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API for test pass series endpoints
 */
interface ZalroRioApi {

    /**
     * Neither call is a suspend function, and both return their result wrapped in Single.
     * testSeriesType is sent as a query filter on both endpoints.
     */
    @GET("api/v2.2/test-series/categories")
    fun getTestSeriesCategories(
        @Query("testSeriesType") testSeriesType: String
    ): Single<ZalroRioResponse>

    @GET("api/v2.2/category/{id}/test-series")
    fun getTestSeriesCategoryTests(
        @Path("id") pathId: String,
        @Query("testSeriesType") testSeriesType: String
    ): Single<TestPassSpecificCategoryResponse>
}
