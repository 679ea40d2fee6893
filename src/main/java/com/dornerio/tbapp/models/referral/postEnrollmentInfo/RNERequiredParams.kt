package com.dornerio.tbapp.models.referral.postEnrollmentInfo

import unnamed.SerializedName

/**
 * paramsData is nullable, so callers must handle an absent data object.
 */
data class RNERequiredParams(
    @SerializedName("data")
    val paramsData: RNERequiredParamsData?
)
