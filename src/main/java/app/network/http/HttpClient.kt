package app.network.http

import com.dornerio.tbapp.network.BaseRepository

/** Makes the API services of the coaching pages on the app's shared Retrofit. */
class HttpClient : BaseRepository() {

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
