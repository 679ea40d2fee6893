/*
 * Describes one form that Gson builds from JSON, with its option list, allowed ratings and display
 * text.
 */
package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key _id maps to id; only subtitle is declared nullable, though Gson can still leave
 * other missing strings null.
 */
@Keep
data class Form(
    @SerializedName("collection")
    val collection: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("docId")
    val docId: String,
    @SerializedName("globalForType")
    val globalForType: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("options")
    val options: List<Option>,
    @SerializedName("ratings")
    val ratings: List<Int>,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("updatedOn")
    val updatedOn: String
)
