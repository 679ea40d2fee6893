/*
 * Gson model for one banner item. Only image and url are declared non-null. Timer, deeplink,
 * product and promotion fields may be absent, and timerActive stays text as sent.
 */
package com.dornerio.tbapp.models.supergroup.bannerDetails

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively, so a missing image or url can still arrive as null despite its
 * non-null type.
 */
data class Banner(
    @SerializedName("image")
    val image: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("timerStartTime")
    val timerStartTime: String?,
    @SerializedName("timerEndTime")
    val timerEndTime: String?,
    @SerializedName("timerText")
    val timerText: String?,
    @SerializedName("timerActive")
    val timerActive: String?,
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("promotionId")
    val promotionId: String?,
    @SerializedName("promotionName")
    val promotionName: String?,
    @SerializedName("promotionType")
    val promotionType: String?,
    @SerializedName("key")
    val key: String?
)
