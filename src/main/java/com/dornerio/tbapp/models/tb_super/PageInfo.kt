package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The page a lead was raised from: its id, address, kind and title.
 */
@Keep
data class PageInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("title")
    val title: String = ""
)
