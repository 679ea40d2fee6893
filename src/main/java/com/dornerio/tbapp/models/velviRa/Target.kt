package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * id is read from the "_id" key, unlike sibling models using "id".
 */
@Keep
data class Target(
    @JsonName("_id")
    val id: String?,
    @JsonName("title")
    val title: String?
)
