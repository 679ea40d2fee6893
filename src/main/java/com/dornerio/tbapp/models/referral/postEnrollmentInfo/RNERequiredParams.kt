/*
 * Gson wrapper for the parameters object found under the JSON "data" key.
 */
package com.dornerio.tbapp.models.referral.postEnrollmentInfo

import com.google.gson.annotations.SerializedName

data class RNERequiredParams(
    @SerializedName("data")
    val paramsData: RNERequiredParamsData?
)
