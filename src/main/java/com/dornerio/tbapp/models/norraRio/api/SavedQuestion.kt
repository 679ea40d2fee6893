package com.dornerio.tbapp.models.norraRio.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Every field is nullable, so a response lacking any key still maps.
 */
@Keep
data class SavedQuestion(
    @`ak$f`("curTime")
    val curTime: String?,
    @`ak$f`("data")
    val data: Data?,
    @`ak$f`("message")
    val message: String?,
    @`ak$f`("success")
    val success: Boolean?
)
