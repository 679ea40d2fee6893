package app.testpromotion

import com.dornerio.tbapp.network.BaseRepository
import retrofit2.Retrofit

/** The repositories' one shared Retrofit, for the test-promotion repository's services. */
object RetrofitWrapper : BaseRepository() {

    fun getSharedRetrofit(): Retrofit = retrofit
}
