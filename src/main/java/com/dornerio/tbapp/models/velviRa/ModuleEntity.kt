/*
 * Describes one module record as Gson reads it from JSON, with each property tied to a JSON key by
 * its SerializedName string. The property name can change without breaking parsing, but the string
 * must still match the key exactly. Every property is nullable, so a missing key or a JSON null
 * leaves it null instead of failing the parse. Nested objects such as DrmInfo, AspectRatio and the
 * Subject and Target lists are parsed by Gson into their own types. Times stay raw strings, and
 * courses and languages, typed List<Any>, come back as Gson's generic maps, strings and doubles.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.dornerio.tbapp.models.stateHandling.course.response.LearningType
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming this class and its fields, which Gson finds by
 * reflection at runtime. Gson fills the fields without calling the Kotlin constructor, so no
 * defaults or null checks run. Callers must handle null for every property, including both _id and
 * id.
 */
@Keep
data class ModuleEntity(
        @SerializedName("analysisPresent")
        val analysisPresent: Boolean?,
        @SerializedName("aspectRatio")
        val aspectRatio: AspectRatio?,
        @SerializedName("availableForDownload")
        val availableForDownload: Boolean?,
        @SerializedName("availableFrom")
        val availableFrom: String?,
        @SerializedName("availableTill")
        val availableTill: String?,
        @SerializedName("completeBy")
        val completeBy: String?,
        @SerializedName("courses")
        val courses: List<Any>?,
        @SerializedName("createdOn")
        val createdOn: String?,
        @SerializedName("customChat")
        val customChat: Boolean?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("downloadUrl")
        val downloadUrl: String?,
        @SerializedName("drmInfo")
        val drmInfo: DrmInfo?,
        @SerializedName("duration")
        val duration: Long?,
        @SerializedName("embedChat")
        val embedChat: Boolean?,
        @SerializedName("embedDisqus")
        val embedDisqus: Boolean?,
        @SerializedName("endTime")
        val endTime: String?,
        @SerializedName("entityName")
        val entityName: String?,
        @SerializedName("hasAccess")
        val hasAccess: Boolean?,
        @SerializedName("hasChatReplay")
        val hasChatReplay: Boolean?,
        @SerializedName("hostingMedium")
        val hostingMedium: String?,
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("isDemoClass")
        val isDemoClass: Boolean?,
        @SerializedName("isInClass")
        val isInClass: Boolean?,
        @SerializedName("isOffline")
        val isOffline: Boolean?,
        @SerializedName("languages")
        val languages: List<Any>?,
        @SerializedName("learningType")
        val learningType: LearningType?,
        @SerializedName("m3u8")
        val m3u8: String?,
        @SerializedName("draroTo")
        val draroTo: DraroTo?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("order")
        val order: Int?,
        @SerializedName("servesOn")
        val servesOn: String?,
        @SerializedName("specificExams")
        val specificExams: List<SpecificExam?>?,
        @SerializedName("stage")
        val stage: String?,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("subjects")
        val subjects: List<Subject?>?,
        @SerializedName("target")
        val target: List<Target?>?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("updatedOn")
        val updatedOn: String?,
        @SerializedName("url")
        val url: String?
)
