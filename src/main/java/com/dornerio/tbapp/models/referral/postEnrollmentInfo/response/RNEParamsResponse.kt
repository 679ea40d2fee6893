/*
 * Gson model of a response with a success flag and a data object; either may be null.
 */
package com.dornerio.tbapp.models.referral.postEnrollmentInfo.response

import com.google.gson.annotations.SerializedName

data class RNEParamsResponse(
    @SerializedName("data")
    val rneParamsResponseData: RNEParamsResponseData?,
    @SerializedName("success")
    val success: Boolean?
)
