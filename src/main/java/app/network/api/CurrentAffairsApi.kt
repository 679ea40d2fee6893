package app.network.api

import com.dornerio.tbapp.models.pelvaZo.BookmarkResponse
import com.dornerio.tbapp.models.pelvaZo.SimpleResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CurrentAffairsApi {
    /**
     * Returns a Call, and nothing is sent until the caller executes or enqueues it. Dates and id
     * lists go as preformatted strings.
     */
    @GET("/api/v2/current-affairs/me/bookmarks")
    fun getBookmarks(
        @Query("auth_code") authCode: String,
        @Query("availableIds") availableIds: String?,
        @Query("availableQIds") availableQIds: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("language") language: String
    ): Call<BookmarkResponse>

    /**
     * Question and notification data travel as query strings, not as a request body.
     */
    @POST("/api/v1/current-affairs")
    fun submitCurrentAffairs(
        @Query("auth_code") authCode: String,
        @Query("qdata") questionData: String?,
        @Query("ndata") notificationData: String
    ): io.reactivex.Single<SimpleResponse>
}
