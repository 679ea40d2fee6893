package com.dornerio.tbapp.network

/** The HTTP status of a failed Retrofit call (null for other errors), as RetrofitErrorHelper reads it. */
fun Throwable.getErrorCode(): Int? = RetrofitErrorHelper.getErrorCode(this)

/** The path of the request that failed (null for other errors), as RetrofitErrorHelper reads it. */
fun Throwable.getApiPath(): String? = RetrofitErrorHelper.getApiPath(this)
