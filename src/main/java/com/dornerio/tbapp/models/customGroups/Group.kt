/*
 * Gson model of one group: its Classe list, creator, string timestamps, stage, title and hidden
 * flag, with "_id" mapped to id.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

/**
 * superGroups is typed Any?, so Gson accepts any JSON shape or null there without typed mapping.
 */
data class Group(
    @SerializedName("classes")
    val classes: List<Classe>,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("isHidden")
    val isHidden: Boolean,
    @SerializedName("stage")
    val stage: String,
    @SerializedName("superGroups")
    val superGroups: Any?,
    @SerializedName("title")
    val title: String,
    @SerializedName("updatedOn")
    val updatedOn: String
)
