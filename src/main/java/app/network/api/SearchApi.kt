package app.network.api

import analytics.AnalyticsResponse
import analytics.SearchClickBody
import analytics.SearchResultBody
import app.query.shapes.SearchSuggestions
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.IndividualSearchResponse
import com.dornerio.tbapp.models.search.searchSuggestions.SearchSuggestionsResponse
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * In getIndividualSearch, skip and limit are nullable and omitted when null. searchId, pageType
 * and targetId default to empty strings for Kotlin callers.
 */
interface SearchApi {

    /********* GLOBAL SEARCH *********/
    /**
     * Method to get the global search results from the backend
     * @param searchOn classification on which results to be fetched
     * @param term term to be searched
     * @param targetId id to be filtered for target
     */
    @GET("api/v1/search/global")
    fun getGlobalSearch(
        @Query("searchOn") searchOn: String,
        @Query("term") term: String,
        @Query("targetId") targetId: String,
        @Query("__projection") projection: String
    ): io.reactivex.Single<GlobalSearchResponse>

    /**
     * This is the suspending twin of getGlobalSearch, with the same endpoint and parameters.
     */
    @GET("api/v1/search/global")
    suspend fun fetchGlobalSearch(
        @Query("searchOn") searchOn: String,
        @Query("term") term: String,
        @Query("targetId") targetId: String,
        @Query("__projection") projection: String
    ): GlobalSearchResponse

    /**
     * The global search of the quizzes, previous-year papers and free tests of one target for a
     * term, in the order given by searchOn.
     */
    @GET("api/v1/search/global")
    suspend fun getGlobalSearchForTests(
        @Query("searchOn") searchOn: String,
        @Query("__projection") query: String,
        @Query("targetId") targetId: String?,
        @Query("term") term: String?
    ): GlobalSearchResponse

    /**
     * Method to post global search data to the given url
     * @param body data to be posted
     */
    @POST
    fun postGlobalSearchResults(
        @Url url: String,
        @Body body: SearchClickBody
    ): io.reactivex.Single<AnalyticsResponse>

    /********* INDIVIDUAL SEARCH *********/
    /**
     * @param term term to be searched
     * @param searchId search associated id
     * @param skip results to be skipped
     * @param limit number of results to be fetched
     * @param searchObj search classification
     */
    @GET("api/v1/search/individual")
    fun getIndividualSearch(
        @Query("searchObj") searchObj: String,
        @Query("term") term: String,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?,
        @Query("searchId") searchId: String = "",
        @Query("__projection") projection: String,
        @Query("pageType") pageType: String = "",
        @Query("targetId") targetId: String = ""
    ): io.reactivex.Single<IndividualSearchResponse>

    /**
     * The projection default is recomputed from SearchSuggestions.holder on each call that omits
     * it.
     */
    @GET("api/v1/search/suggestion")
    suspend fun getSearchSuggestions(
        @Query("term") term: String,
        @Query("__projection") projection: String = SearchSuggestions.holder.projection()
    ): SearchSuggestionsResponse

    /**
     * It posts to whatever full url the caller passes, so the base URL does not apply, the same as
     * postGlobalSearchResults.
     */
    @POST
    fun postIndividualSearchResults(
        @Url url: String,
        @Body body: SearchResultBody
    ): io.reactivex.Single<AnalyticsResponse>

    /**
     * limit defaults to 10, and passing null drops it from the query. thirtyDays defaults to true.
     */
    @GET("api/v2_1/target/popular")
    suspend fun getTrendingExams(
        @Query("limit") limit: Int? = 10,
        @Query("thirtyDays") thirtyDays: Boolean = true,
        @Query("__projection") projection: String
    ): TrendingExamsResponse
}
