/*
 * Top-level Gson envelope whose "data" object holds the group list, beside the curTime, message
 * and success fields.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class CustomGroupsResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val customGroupsData: CustomGroupsData,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
