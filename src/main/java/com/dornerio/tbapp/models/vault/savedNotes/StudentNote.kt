/*
 * One saved student note: its ids, class and entity names as language/text lists, creation and
 * update times as strings, and its note entries.
 */
package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key _id maps to id. parentType and lessonId are declared non-null, but Gson sets fields
 * by reflection without Kotlin's null checks, so a missing key still leaves them null.
 */
@Keep
data class StudentNote(
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("className")
    val className: List<ClassName>?,
    @SerializedName("classType")
    val classType: String?,
    @SerializedName("createdOn")
    val createdOn: String?,
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("entityName")
    val entityName: List<EntityName>?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("note")
    val note: List<Note>?,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("updatedOn")
    val updatedOn: String?,
    @SerializedName("parentType")
    val parentType: String,
    @SerializedName("lessonId")
    val lessonId: String
)
