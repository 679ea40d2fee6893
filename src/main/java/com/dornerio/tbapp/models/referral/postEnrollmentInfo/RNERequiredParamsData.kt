/*
 * Holds three link parameters that Gson maps from JSON keys starting with "~" or "$"; the "$" is
 * escaped so Kotlin does not treat it as a string template.
 */
package com.dornerio.tbapp.models.referral.postEnrollmentInfo

import com.google.gson.annotations.SerializedName

data class RNERequiredParamsData(
    @SerializedName("~channel")
    val channel: String?,

    @SerializedName("\$deeplink_path")
    val deeplinkPath: String?,

    @SerializedName("\$desktop_url")
    val desktopUrl: String?
)
