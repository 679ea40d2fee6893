package com.dornerio.tbapp.network

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the repositories: one shared Retrofit for the API services, the IO dispatcher the calls run
 * on, and [safeAsync] to start a call beside others.
 */
open class BaseRepository {

    @get:JvmName("retrofitInstance")
    val retrofit: Retrofit
        get() = sharedRetrofit

    @get:JvmName("ioDispatcherInstance")
    val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    fun getRetrofit(): Retrofit = sharedRetrofit

    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Starts [block] on the IO dispatcher under the calling coroutine (cancelled with it); a failure
     * reaches the caller only through await, so the callers' try/catch sees it.
     */
    suspend fun <T> safeAsync(block: suspend CoroutineScope.() -> T): Deferred<T> {
        val supervisor = SupervisorJob(currentCoroutineContext()[Job])
        return CoroutineScope(currentCoroutineContext() + supervisor).async(ioDispatcher, block = block)
            .also { it.invokeOnCompletion { supervisor.complete() } }
    }

    companion object {
        const val BASE_URL = "https://api.dornerio.com/"

        private var built: Pair<List<Interceptor>, Retrofit>? = null

        /**
         * The shared Retrofit, its client built with the application's interceptors
         * (GetMasterclassLessonsUseCase's list, as TBApplication set it last) before the stand-in's
         * address rewrite, so they see the program's own host.
         */
        private val sharedRetrofit: Retrofit
            get() = synchronized(this) {
                val interceptors = GetMasterclassLessonsUseCase.getInterceptors().toList()
                built?.takeIf { it.first == interceptors }?.second ?: Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }
                        .addInterceptor(ServerAddress.interceptor).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .also { built = interceptors to it }
            }

        /** The program's API client (the shared Retrofit's), for services built on another base URL. */
        @JvmStatic
        fun client(): OkHttpClient = sharedRetrofit.callFactory() as OkHttpClient
    }
}
