/*
 * Pairs an id read from "_id" with a title, each an empty string when its key is absent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("title")
    val title: String = ""
)
