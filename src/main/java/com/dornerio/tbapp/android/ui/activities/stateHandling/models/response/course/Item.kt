/*
 * Holds one course entry decoded by Gson; every property is nullable, so a key missing from the
 * JSON leaves null.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Typed Any?, modules gets Gson's generic map, list or primitive, whichever the JSON holds.
 */
@Keep
data class Item(
    @SerializedName("default")
    val default: Boolean?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("metadata")
    val metadata: Metadata?,
    @SerializedName("modules")
    val modules: Any?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("postNote")
    val postNote: String?,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("type")
    val type: String?
)
