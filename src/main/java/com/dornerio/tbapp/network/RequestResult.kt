package com.dornerio.tbapp.network

/**
 * State of one request as view models post it: [Loading] while it runs, then [Success] with what came
 * back or [Error] with what went wrong.
 */
sealed class RequestResult<out T> {

    data class Loading<out T>(val message: Any? = null) : RequestResult<T>()

    data class Success<out T>(val data: T) : RequestResult<T>() {
        // Some screens read the result as value.
        val value: T get() = data
    }

    data class Error<out T>(val error: Throwable) : RequestResult<T>() {
        // Several screens read the failure as throwable.
        val throwable: Throwable get() = error

        // The saved questions pages read it as exception.
        val exception: Throwable get() = error
    }
}
