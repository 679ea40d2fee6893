/*
 * Gson envelope returned after posting an answer, with server time, success flag, message and
 * AnsData payload.
 */
package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only data has no default value.
 */
@Keep
data class PostAnswerResponse(
    @SerializedName("curTime") val curTime: String? = "",
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("message") val message: String? = "",
    @SerializedName("data") val data: AnsData?
)
