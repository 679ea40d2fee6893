package com.dornerio.tbapp.network

import android.content.Context
import android.util.Log
import com.dornerio.tbapp.base.AppConfig
import okhttp3.Interceptor

/**
 * The app's API client setup: the application context and the interceptors, in order, that every
 * API call passes through.
 */
object GetMasterclassLessonsUseCase {
    private const val KEY = "GetMasterclassLessonsUseCase"
    lateinit var context: Context
    private val interceptors = ArrayList<Interceptor>()

    fun getKey(): String = KEY

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getInterceptors(): List<Interceptor> = interceptors

    /** The app's type, sent to the server with each call: the last part of the application id. */
    @JvmStatic
    fun appType(): String = AppConfig.applicationId.substringAfterLast('.')

    fun setInterceptors(list: List<Interceptor>) {
        interceptors.clear()
        interceptors.addAll(list)
    }

    /** For test accounts: logs each call and its response code. */
    fun getTestInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        val response = chain.proceed(request)
        Log.d(KEY, "${request.method} ${request.url} -> ${response.code}")
        response
    }
}
