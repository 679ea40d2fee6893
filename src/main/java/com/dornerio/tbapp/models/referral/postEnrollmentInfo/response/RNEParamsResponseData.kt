package com.dornerio.tbapp.models.referral.postEnrollmentInfo.response

import unnamed.SerializedName

/**
 * url is nullable, so callers must check it before opening or sharing it.
 */
data class RNEParamsResponseData(
    @SerializedName("url")
    val url: String?
)
