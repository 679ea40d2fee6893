/*
 * Gson fills this envelope from JSON, nesting the responses wrapper under "data" beside curTime,
 * message and success.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import com.google.gson.annotations.SerializedName

data class CytaNoQuestionsResponses(
    @SerializedName("data") var data: CytaNoQuestionResponse,
    @SerializedName("curTime") var curTime: String,
    @SerializedName("message") var message: String,
    @SerializedName("success") var success: Boolean
)
