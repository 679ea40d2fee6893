package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Activity_(
    @JsonKey("action")
    val action: String?,
    @JsonKey("actionWeb")
    val actionWeb: String?,
    @JsonKey("actor")
    val actor: String?,
    @JsonKey("createdOn")
    val on: String?,
    @JsonKey("ctas")
    val ctas: List<Cta>?,
    @JsonKey("foreign_id")
    val foreignId: String?,
    @JsonKey("icon")
    val icon: String?,
    @JsonKey("iconWeb")
    val iconWeb: String?,
    @JsonKey("id")
    val id: String?,
    @JsonKey("object")
    val objectX: String?,
    @JsonKey("text")
    val text: String?,
    @JsonKey("time")
    val time: String?,
    @JsonKey("title")
    val title: String?,
    @JsonKey("verb")
    val verb: String?
)
