/*
 * Holds the single "url" string from a response's data object; it may be null.
 */
package com.dornerio.tbapp.models.referral.postEnrollmentInfo.response

import com.google.gson.annotations.SerializedName

data class RNEParamsResponseData(
    @SerializedName("url")
    val url: String?
)
