package com.dornerio.tbapp.network

import retrofit2.HttpException

/**
 * Reads the HTTP status and the API of a failed Retrofit call for the error events. Anything
 * other than an HttpException (or one without a response) gives null.
 */
object RetrofitErrorHelper {

    /** The HTTP status code of the failed call. */
    @JvmStatic
    fun getErrorCode(throwable: Throwable?): Int? = (throwable as? HttpException)?.code()

    @JvmStatic fun getStatusCode(throwable: Throwable?): Int? = getErrorCode(throwable)

    /** The path of the request that failed, e.g. "/api/v2/students/me". */
    @JvmStatic
    fun getApi(throwable: Throwable?): String? =
        (throwable as? HttpException)?.response()?.raw()?.request?.url?.encodedPath

    @JvmStatic fun getApiPath(throwable: Throwable?): String? = getApi(throwable)
    @JvmStatic fun getApiName(throwable: Throwable?): String? = getApi(throwable)
    @JvmStatic fun getErrorApi(throwable: Throwable?): String? = getApi(throwable)

    /** The whole URL of the request that failed. */
    @JvmStatic
    fun getApiUrl(throwable: Throwable?): String? =
        (throwable as? HttpException)?.response()?.raw()?.request?.url?.toString()
}
