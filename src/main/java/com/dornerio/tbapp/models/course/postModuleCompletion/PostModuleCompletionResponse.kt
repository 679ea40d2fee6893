/*
 * Gson envelope for module completion: success flag, message, server time string, and a
 * PostModuleCompletionData payload with its own msg.
 */
package com.dornerio.tbapp.models.course.postModuleCompletion

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostModuleCompletionResponse(
    @SerializedName("curTime")
    var curTime: String,
    @SerializedName("data")
    var data: PostModuleCompletionData,
    @SerializedName("message")
    var message: String,
    @SerializedName("success")
    var success: Boolean
)
