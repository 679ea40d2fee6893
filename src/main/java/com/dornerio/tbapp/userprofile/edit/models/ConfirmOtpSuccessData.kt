/*
 * Gson model of an OTP confirmation reply carrying the server's curTime string, a message and a
 * success flag.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfirmOtpSuccessData(
        @SerializedName("curTime")
        val curTime: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("success")
        val success: Boolean
)
