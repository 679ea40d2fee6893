package com.dornerio.tbapp.models.customGroups.singleGroup

import unnamed.SerializedName

/**
 * The JSON "data" object is read into customGroupData through its SerializedName key.
 */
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
