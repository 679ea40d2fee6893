package com.dornerio.tbapp.repo.repositories

import retrofit2.Call
import retrofit2.HttpException

/** A request run on the calling thread, whose execute() gives the answer's body (or throws). */
class ServiceCall<T>(private val call: Call<T>) {

    fun execute(): T {
        val response = call.execute()
        return response.body() ?: throw HttpException(response)
    }
}
