package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Any field may be null, including success and data; curTime stays an unparsed String.
 */
@Keep
data class TestInstructionsResponse(
    @`ak$f`("curTime")
    val curTime: String?,
    @`ak$f`("data")
    val data: Data?,
    @`ak$f`("message")
    val message: String?,
    @`ak$f`("success")
    val success: Boolean?
)
