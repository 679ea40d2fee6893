package com.dornerio.tbapp.models.session

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The reply of the session check: on success the token of the active session, otherwise whether
 * this device's session has ended and the user must sign in again.
 */
@Keep
data class SessionResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: Data
) {
    @Keep
    data class Data(
        @SerializedName("activeSessionToken")
        val activeSessionToken: String,
        @SerializedName("shouldLogout")
        val shouldLogout: Boolean
    )
}
