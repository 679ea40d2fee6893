/*
 * Retrofit interface for a GET `translatewithmeaning` lookup with word, from and to queries,
 * returned as LiveData of Resource.
 */
package app.bookmark

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.ca_module.model.DictionaryData
import com.dornerio.tbapp.network.Resource
import retrofit2.http.GET
import retrofit2.http.Query

interface DictionaryApi {

    @GET("translatewithmeaning")
    fun translateWord(@Query("word") word: String, @Query("from") from: String, @Query("to") to: String): LiveData<Resource<DictionaryData>>

}
