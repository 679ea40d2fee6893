package com.dornerio.tbapp.models.emoji

import com.google.gson.annotations.SerializedName

/**
 * The live chat's reaction emojis, as the common data endpoint sends them.
 */
data class EmojisListResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: List<Emoji>? = null
)
