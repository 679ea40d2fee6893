/*
 * Describes one survey form as Gson reads it, with its selectable answers nested as Option
 * objects.
 */
package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON _id key maps to id, the only property here declared non-null.
 */
@Keep
data class Form(
    @SerializedName("collection")
    val collection: String?,
    @SerializedName("createdOn")
    val createdOn: String?,
    @SerializedName("docId")
    val docId: String?,
    @SerializedName("globalForType")
    val globalForType: String?,
    @SerializedName("_id")
    val id: String,
    @SerializedName("isActive")
    val isActive: Boolean?,
    @SerializedName("options")
    val options: List<Option>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("updatedOn")
    val updatedOn: String?
)
