/*
 * Models a parsed JSON reply with a success flag, message, time string and DataX payload, where
 * every field is nullable.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostQuestionSyncResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: DataX?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
