package com.dornerio.tbapp.network

/** Whether the result is a [RequestResult.Success]. */
fun RequestResult<*>.isSuccess(): Boolean = this is RequestResult.Success
