package com.dornerio.tbapp.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * Where the program's server calls go. The setting [SETTING] (a system property holding a stand-in
 * server's address, such as http://localhost:8080/) sends every server address of the program there,
 * each keeping its path and query; without it the code's own addresses stay.
 */
object ServerAddress {
    const val SETTING = "api.server"

    /** The stand-in's address when the setting is given: the one place the setting is read. */
    private fun standIn(): HttpUrl? = System.getProperty(SETTING)?.toHttpUrlOrNull()

    /** [url] on the stand-in when the setting is given, else [url] itself. */
    @JvmStatic
    fun of(url: String): String {
        val standIn = standIn() ?: return url
        return url.toHttpUrlOrNull()?.let { onStandIn(it, standIn).toString() } ?: url
    }

    /** Sends each request of a client where [of] says, as the setting stands when it is sent. */
    @JvmField
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val standIn = standIn()
        chain.proceed(if (standIn == null) request else request.newBuilder().url(onStandIn(request.url, standIn)).build())
    }

    private fun onStandIn(url: HttpUrl, standIn: HttpUrl): HttpUrl =
        url.newBuilder().scheme(standIn.scheme).host(standIn.host).port(standIn.port).build()
}
