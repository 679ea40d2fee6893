/*
 * Maps a section record from JSON with Gson and links it to its subject and chapter by id. It
 * carries lessons, practices and notes lists, plus nested property, summary and meta objects and
 * optional parent titles. Every field has a default, so a no-argument construction yields empty
 * strings, null objects and empty lists.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps these classes through code shrinking so the fields that Gson reads by reflection stay in
 * place.
 */
@Keep
data class Section(
    @SerializedName("_id") val id: String = "",
    @SerializedName("subId") val subjectId: String = "",
    @SerializedName("chapId") val chapterId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("stage") val stage: String = "",
    @SerializedName("createdOn") val createdOn: String = "",
    @SerializedName("updatedOn") val updatedOn: String = "",
    @SerializedName("properties") val properties: Property? = null,
    @SerializedName("summary") val summary: Summary? = null,
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("lessons") val lessons: ArrayList<Lesson>? = arrayListOf(),
    @SerializedName("chapterTitle") val chapterTitle: String? = "",
    @SerializedName("subjectTitle") val subjectTitle: String? = "",
    @SerializedName("practices") val practices: ArrayList<Practice>? = arrayListOf(),
    @SerializedName("notes") val notes: ArrayList<Note>? = arrayListOf(),
) {
    /**
     * Holds the scheduling and display details under "properties", with dates and times left as
     * unparsed strings.
     */
    @Keep
    data class Property(
        @SerializedName("title") val title: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("availFrom") val availFrom: String = "",
        @SerializedName("availTill") val availTill: String = "",
        @SerializedName("startTime") val startTime: String = "",
        @SerializedName("endTime") val endTime: String = ""
    )
}
