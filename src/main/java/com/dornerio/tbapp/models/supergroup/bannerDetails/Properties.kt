/*
 * Gson model carrying a group's title from JSON key "title".
 */
package com.dornerio.tbapp.models.supergroup.bannerDetails

import com.google.gson.annotations.SerializedName

data class Properties(
    @SerializedName("title")
    val title: String
)
