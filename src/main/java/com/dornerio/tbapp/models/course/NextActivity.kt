/*
 * Holds the next course activity that Gson builds from JSON, sharing most of PrevActivity's fields
 * but with no resources, and adding curTime, isSameLesson, deadline and extraDays.
 */
package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NextActivity(
    @SerializedName("embedDisqus")
    val embedDisqus: Boolean = false,
    @SerializedName("availableForDownload")
    val availableForDownload: Boolean = false,
    @SerializedName("subjects")
    val subjects: List<String>?,
    @SerializedName("isDemoClass")
    val isDemoClass: Boolean = false,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("completeBy")
    val completeBy: String = "",
    @SerializedName("availableFrom")
    var availableFrom: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("customChat")
    val customChat: Boolean = false,
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("id", alternate = ["_id"])
    var id: String = "",
    @SerializedName("endTime")
    val endTime: String = "",
    @SerializedName("order")
    val order: Int = 0,
    @SerializedName("curTime")
    var curTime: String = "",
    @SerializedName("isSameLesson")
    val isSameLesson: Boolean = false,
    @SerializedName("deadline")
    val deadline: String? = null,
    @SerializedName("extraDays")
    val extraDays: Int? = null,
    var isVideoEnded: Boolean = false
)
