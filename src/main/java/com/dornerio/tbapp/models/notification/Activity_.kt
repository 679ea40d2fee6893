/*
 * Holds one notification activity parsed from JSON by Gson, with every field nullable so absent
 * keys read as null. Three keys differ from their property names: "createdOn" fills on,
 * "foreign_id" fills foreignId and "object" fills objectX.
 */
package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Activity_(
    @SerializedName("action")
    val action: String?,
    @SerializedName("actionWeb")
    val actionWeb: String?,
    @SerializedName("actor")
    val actor: String?,
    @SerializedName("createdOn")
    val on: String?,
    @SerializedName("ctas")
    val ctas: List<Cta>?,
    @SerializedName("foreign_id")
    val foreignId: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("iconWeb")
    val iconWeb: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("object")
    val objectX: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("verb")
    val verb: String?
)
