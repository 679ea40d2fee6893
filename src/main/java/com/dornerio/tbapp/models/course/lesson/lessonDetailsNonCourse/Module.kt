/*
 * Gson model of one module entry. Its times and dates stay as raw strings, flags are nullable
 * Booleans, and order is a nullable Int.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike Lesson, the identifier comes from key "id" rather than "_id". startTime, endTime,
 * oldStartTime, availableFrom and completeBy are never parsed here, so callers must convert them.
 */
@Keep
data class Module(
    @SerializedName("availableForDownload")
    var availableForDownload: Boolean?,
    @SerializedName("availableFrom")
    var availableFrom: String?,
    @SerializedName("completeBy")
    var completeBy: String?,
    @SerializedName("customChat")
    var customChat: Boolean?,
    @SerializedName("egId")
    var egId: String?,
    @SerializedName("embedDisqus")
    var embedDisqus: Boolean?,
    @SerializedName("endTime")
    var endTime: String?,
    @SerializedName("hasChatReplay")
    var hasChatReplay: Boolean?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("isDemoClass")
    var isDemoClass: Boolean?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("oldStartTime")
    var oldStartTime: String?,
    @SerializedName("order")
    var order: Int?,
    @SerializedName("startTime")
    var startTime: String?,
    @SerializedName("type")
    var type: String?
)
