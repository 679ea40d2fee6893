package com.dornerio.tbapp.models.course.enroll

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * success is a nullable Boolean, so a plain if needs a "== true" comparison.
 */
@Keep
data class ReenrollResponse(
    @`ak$f`("curTime")
    val curTime: String?,
    @`ak$f`("message")
    val message: String?,
    @`ak$f`("success")
    val success: Boolean?
)
