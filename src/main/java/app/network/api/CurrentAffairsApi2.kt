/*
 * Declares Retrofit endpoints for daily current-affairs news, which comes back as observable
 * LiveData, and for the language list, which is fetched by a suspending call.
 */
package app.network.api

import androidx.lifecycle.LiveData
import app.query.shapes.Languages
import com.dornerio.tbapp.models.pelvaZo.dailyNews.DailyNews
import com.dornerio.tbapp.models.pelvaZo.languages.CANotesLanguages
import com.dornerio.tbapp.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CurrentAffairsApi2 {
    @GET("api/v1/current-affairs/daily")
    fun getDailyNews(@Query("date") date: String?, @Query("language") lang: String?): LiveData<ApiResponse<DailyNews>>

    /**
     * Languages.projection() is a default argument, so it is evaluated again on every call that
     * leaves projection out.
     */
    @GET("api/v1/common/data")
    suspend fun getLanguages(
        @Query("type") type : String,
        @Query("__projection") projection: String = Languages.projection(),
    ) : CANotesLanguages
}
