package com.dornerio.tbapp.network

import com.dornerio.tbapp.ca_module.model.Status
import retrofit2.Response

/**
 * A value fetched into a LiveData and the state of its fetch: [status] says whether it came,
 * [data] holds it once it did. A received response with a body is an [ApiSuccess]; one without (an
 * error status) and a failed call are errors, with the status's or the throwable's message.
 */
open class Resource<T>(val status: Status, val data: T?, val message: String?) {

    companion object {
        fun <T> success(response: Response<T>): Resource<T> =
            response.body()?.let { ApiSuccess(it) } ?: Resource(Status.ERROR, null, response.message())

        fun <T> error(throwable: Throwable): Resource<T> = Resource(Status.ERROR, null, throwable.message)
    }
}
