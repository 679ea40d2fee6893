package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The envelope most endpoints answer with: the payload under "data", with the server's success
 * flag, message and time.
 */
@Keep
data class BaseResponse<T>(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: T
)
