package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A lead sent to the server when a student asks for a callback, downloads a curriculum or opens
 * an FAQ: what was done (action), on what (type, parentId, prodId, prodType), the student's mobile
 * and the page it came from.
 */
@Keep
data class PostLeadBody(
    @SerializedName("action")
    var action: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("parentId")
    var parentId: String = "",
    @SerializedName("prodId")
    var prodId: String = "",
    @SerializedName("prodType")
    var prodType: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("pageInfo")
    var pageInfo: PageInfo? = null,
    @SerializedName("on")
    var on: String = ""
)
