/*
 * Gson model of the whole single custom group response; the JSON "data" key maps to
 * customGroupData, next to success, message and curTime.
 */
package com.dornerio.tbapp.models.customGroups.singleGroup

import com.google.gson.annotations.SerializedName

data class CustomGroupResponse(
        @SerializedName("curTime")
        val curTime: String,
        @SerializedName("data")
        val customGroupData: CustomGroupData,
        @SerializedName("message")
        val message: String,
        @SerializedName("success")
        val success: Boolean
)
