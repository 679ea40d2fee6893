package com.dornerio.tbapp.models.telleVel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to reporting or blocking a user: whether it worked and its message.
 */
@Keep
data class TelleVelResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
