/*
 * Gson model for one course module, mapping each JSON key of the same name onto a mutable
 * property; schedule values such as availableFrom, completeBy, startTime and endTime are kept as
 * raw strings rather than parsed dates.
 */
package com.dornerio.tbapp.models.course.cytaNoInfo

import com.google.gson.annotations.SerializedName

/**
 * Only isDemoClass is typed nullable, but Gson fills fields by reflection, so the non-null
 * declarations are not enforced when a key is absent.
 */
data class Module(
    @SerializedName("availableForDownload")
    var availableForDownload: Boolean,
    @SerializedName("availableFrom")
    var availableFrom: String,
    @SerializedName("completeBy")
    var completeBy: String,
    @SerializedName("customChat")
    var customChat: Boolean,
    @SerializedName("embedDisqus")
    var embedDisqus: Boolean,
    @SerializedName("endTime")
    var endTime: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("order")
    var order: Int,
    @SerializedName("startTime")
    var startTime: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("isDemoClass")
    var isDemoClass: Boolean?
)
