/*
 * Top-level envelope of the category page response, wrapping the page data with status fields.
 */
package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "data" fills targetSuperGroupCategoryPageData, and curTime is kept as an unparsed
 * String.
 */
data class TargetSuperGroupCategoryPageResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val targetSuperGroupCategoryPageData: TargetSuperGroupCategoryPageData,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
