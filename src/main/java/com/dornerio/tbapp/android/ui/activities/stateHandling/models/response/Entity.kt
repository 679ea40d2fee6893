/*
 * Describes one learning item as it arrives in a JSON response, binding each key to a typed
 * property through Gson's SerializedName annotations. Nested objects such as the learning type,
 * aspect ratio and DRM info have their own model classes, and courses come as a nullable list.
 * Times, dates and URLs are kept as plain strings, with no parsing here. The m3u8 key is read into
 * the property mU.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Five properties have no default and must be passed when this is built in Kotlin: draroTo,
 * learningType, aspectRatio, courses and drmInfo. The name and id keys each accept another
 * spelling, so a payload using entityName or _id fills the same property. Because languages is
 * typed Any?, it holds whatever JSON shape arrives. Keep stops code shrinking from removing these
 * members.
 */
@Keep
data class Entity(
    @SerializedName("embedDisqus")
    val embedDisqus: Boolean = false,
    @SerializedName("hasAccess")
    val hasAccess: Boolean = false,
    @SerializedName("downloadUrl")
    val downloadUrl: String = "",
    @SerializedName("draroTo")
    val draroTo: DraroTo,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("learningType")
    val learningType: LearningType,
    @SerializedName("aspectRatio")
    val aspectRatio: AspectRatio,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("createdOn")
    val createdOn: String = "",
    @SerializedName("availableFrom")
    val availableFrom: String = "",
    @SerializedName("completeBy")
    val completeBy: String = "",
    @SerializedName("duration")
    val duration: Long = 0,
    @SerializedName("totalT")
    val totalT: Int = 0,
    @SerializedName(value = "name", alternate = ["entityName"])
    val entityName: String = "",
    @SerializedName("customChat")
    val customChat: Boolean = false,
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("maxM")
    val maxM: Int = 0,
    @SerializedName(value = "id", alternate = ["_id"])
    val id: String = "",
    @SerializedName("order")
    val order: Int = 0,
    @SerializedName("courses")
    val courses: List<CoursesItem>?,
    @SerializedName("languages")
    val languages: Any? = null,
    @SerializedName("availableForDownload")
    val availableForDownload: Boolean = false,
    @SerializedName("isDemoClass")
    val isDemoClass: Boolean = false,
    @SerializedName("qCount")
    val qCount: Int = 0,
    @SerializedName("analysisPresent")
    val analysisPresent: Boolean = false,
    @SerializedName("updatedOn")
    val updatedOn: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("servesOn")
    val servesOn: String = "",
    @SerializedName("stage")
    val stage: String = "",
    @SerializedName("drmInfo")
    val drmInfo: DrmInfo,
    @SerializedName("availableTill")
    val availableTill: String = "",
    @SerializedName("isOffline")
    val isOffline: Boolean = false,
    @SerializedName("m3u8")
    val mU: String = "",
    @SerializedName("endTime")
    val endTime: String = "",
    @SerializedName("isInClass")
    val isInClass: Boolean = false
)
