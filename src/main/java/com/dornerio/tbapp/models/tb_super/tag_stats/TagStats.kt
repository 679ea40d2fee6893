package com.dornerio.tbapp.models.tb_super.tag_stats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A tag of a goal's courses or classes, with how many it holds; isSelected marks the tag whose
 * items are shown.
 */
@Keep
data class TagStats(
    @SerializedName("count") val count: Int? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("titles") val titles: String? = null,
    var isSelected: Boolean = false
)
