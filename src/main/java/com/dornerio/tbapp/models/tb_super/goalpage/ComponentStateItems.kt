package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/** What a configurable component of a page shows, and whether it is shown. */
data class ComponentStateItems(
    @SerializedName("isVisible")
    val isVisible: Boolean = false,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("ctaText")
    val ctaText: String? = null,
    @SerializedName("bgColors")
    val bgColors: List<String>? = null,
    @SerializedName("uiType")
    val uiType: String? = null
)
