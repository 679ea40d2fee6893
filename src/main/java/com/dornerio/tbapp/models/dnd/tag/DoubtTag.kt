package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A tag picked for a doubt on the tag screen: a subject, chapter or topic. */
@Keep
data class DoubtTag(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null
)
