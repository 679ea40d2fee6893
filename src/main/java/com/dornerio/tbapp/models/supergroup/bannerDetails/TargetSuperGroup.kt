/*
 * Gson model for one super group: id, title properties and its banner list.
 */
package com.dornerio.tbapp.models.supergroup.bannerDetails

import com.google.gson.annotations.SerializedName

/**
 * Without an annotation, currentTime maps from JSON key "currentTime". Being var, it can be
 * reassigned after parsing.
 */
data class TargetSuperGroup(
    @SerializedName("banners")
    val banners: List<Banner>,
    @SerializedName("id")
    val id: String,
    @SerializedName("properties")
    val properties: Properties,
    var currentTime: String
)
