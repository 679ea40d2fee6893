/*
 * A non-suspend Retrofit call that returns LiveData wrapping a Resource, so the Retrofit instance
 * needs a call adapter that builds that type.
 */
package app.network.api

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.models.pelvaZo.Question
import com.dornerio.tbapp.network.Resource as ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface PelvaZoApi {

    @GET("/ca-api/v1/{date}/{lang}/ques.json")
    fun getDailyQuestions(@Path("date") date:String?,
                          @Path("lang") lang : String?) : LiveData<ApiResponse<List<Question>>>


}
