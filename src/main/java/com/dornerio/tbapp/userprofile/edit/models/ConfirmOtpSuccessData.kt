package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Non-null fields; curTime stays a raw string and is not parsed here.
 */
@Keep
data class ConfirmOtpSuccessData(
        @SerializedName("curTime")
        val curTime: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("success")
        val success: Boolean
)
