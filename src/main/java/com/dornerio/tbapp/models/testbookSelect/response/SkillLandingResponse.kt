/*
 * Holds the parsed JSON envelope of a skill landing response: a success flag, a message, a server
 * time string and the payload object.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key becomes null, and a null success is distinct from
 * false.
 */
@Keep
data class SkillLandingResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: SkillLandingPageOrderData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
