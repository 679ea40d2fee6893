package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class ModuleX(
    @JsonName("availableForDownload")
    val availableForDownload: Boolean?,
    @JsonName("availableFrom")
    val availableFrom: String?,
    @JsonName("completeBy")
    val completeBy: String?,
    @JsonName("customChat")
    val customChat: Boolean?,
    @JsonName("embedDisqus")
    val embedDisqus: Boolean?,
    @JsonName("endTime")
    val endTime: String?,
    @JsonName("hasChatReplay")
    val hasChatReplay: Boolean?,
    @JsonName("id")
    val id: String?,
    @JsonName("isDemoClass")
    val isDemoClass: Boolean?,
    @JsonName("name")
    val name: String?,
    @JsonName("order")
    val order: Int?,
    @JsonName("startTime")
    val startTime: String?,
    @JsonName("subjects")
    val subjects: List<String>?,
    @JsonName("type")
    val type: String?
)
