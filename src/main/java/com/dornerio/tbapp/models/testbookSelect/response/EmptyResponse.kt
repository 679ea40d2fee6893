package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a request that returns no data: only whether it worked and its message.
 */
@Keep
data class EmptyResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
