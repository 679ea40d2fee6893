/*
 * Envelope of a test-responses reply: success flag, message, curTime string and a map of
 * QuestionResponse entries.
 */
package com.dornerio.tbapp.models.tests.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle a missing data map.
 */
@Keep
data class TestResponses(
        @SerializedName("curTime")
        val curTime: String?,
        @SerializedName("data")
        val data: HashMap<String, QuestionResponse>?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("success")
        val success: Boolean?
)
{

}
