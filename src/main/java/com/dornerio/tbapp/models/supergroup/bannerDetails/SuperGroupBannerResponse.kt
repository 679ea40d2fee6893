/*
 * Gson response envelope whose "data" key parses into TargetSuperGroupData, beside server time,
 * message and success flag.
 */
package com.dornerio.tbapp.models.supergroup.bannerDetails

import com.google.gson.annotations.SerializedName

data class SuperGroupBannerResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val targetSuperGroupData: TargetSuperGroupData,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
