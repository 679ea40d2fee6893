/*
 * Gson model mapping "_id" to id, with title as a list of per-language Title entries.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class SuperGroup(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: List<Title>
)
