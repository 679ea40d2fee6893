package com.dornerio.tbapp.models.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer of api/v1/students/me/referrals: the student's referrals, the referrer and the
 * cashback, under data.
 */
@Keep
data class ReferredUserResponse(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: Data?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
)
