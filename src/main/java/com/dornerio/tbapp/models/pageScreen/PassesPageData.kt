/*
 * Gathers the sections of one passes page, each a nested model that Gson builds from the JSON
 * object under its key; an absent section comes out null, so readers must check each one.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their JSON keys: id reads "_id" and totalPypCount reads
 * "totalPYPCount", so renaming a property does not change what gets parsed.
 */
@Keep
data class PassesPageData(

    @SerializedName("faq")
    val faq: List<FaqItem>?,
    @SerializedName("happyStudents")
    val happyStudents: HappyStudents?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("mockTests")
    val mockTests: MockTests?,
    @SerializedName("onlineCourses")
    val onlineCourses: OnlineCourses?,
    @SerializedName("selectionInfo")
    val selectionInfo: SelectionInfo?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("examCountInfo")
    val examCountInfo: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uniqueFeatures")
    val uniqueFeatures: UniqueFeature?,
    @SerializedName("whatIncluded")
    val whatIncluded: WhatIncluded?,
    @SerializedName("activeGlobalPasses")
    val activeGlobalPasses: ActiveGlobalPasses?,
    @SerializedName("totalPYPCount")
    val totalPypCount: TotalPypCount?
)
