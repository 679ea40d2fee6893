package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A chapter tag of a doubt subject. */
@Keep
data class TagsItem(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null
)
