/*
 * Gson model of one target: its creator, page and general properties, slug, stage and stats, with
 * the JSON key "_id" read into id.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(
    @SerializedName("createdBy")
    val createdBy: CreatedBy,
    @SerializedName("_id")
    val id: String,
    @SerializedName("pageProperties")
    val pageProperties: PageProperties,
    @SerializedName("properties")
    val properties: Properties,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("stage")
    val stage: String,
    @SerializedName("stats")
    val stats: Stats
)
