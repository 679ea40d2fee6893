package app.network.api

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.models.pelvaZo.BookmarkResponse
import com.dornerio.tbapp.models.pelvaZo.QuestionsResponse
import com.dornerio.tbapp.models.pelvaZo.SimpleResponse
import com.dornerio.tbapp.models.pelvaZo.languages.CANotesLanguages
import com.dornerio.tbapp.network.Resource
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

    /**
     * The notes served on a day in a language (latest: the newest notes up to that day), in the
     * bookmarks' shape. Needs LiveDataCallAdapterFactory on the Retrofit instance.
     */
    @GET("/api/v2/current-affairs/notes")
    fun getNotes(
        @Query("auth_code") authCode: String,
        @Query("date") date: String,
        @Query("language") language: String,
        @Query("latest") latest: Boolean
    ): LiveData<Resource<BookmarkResponse>>

    /** The quiz questions served on a day. Needs LiveDataCallAdapterFactory on the Retrofit instance. */
    @GET("/api/v2/current-affairs/questions")
    fun getQuestions(
        @Query("auth_code") authCode: String,
        @Query("date") date: String,
        @Query("language") language: String
    ): LiveData<Resource<QuestionsResponse>>

    /** The languages the notes are published in. */
    @GET("/api/v2/current-affairs/languages")
    suspend fun getLanguages(@Query("auth_code") authCode: String): CANotesLanguages
}
