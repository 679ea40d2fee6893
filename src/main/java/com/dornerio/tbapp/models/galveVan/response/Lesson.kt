package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A lesson of a chapter section (or a search result): its id, title and the section (class) it is in. */
@Keep
data class Lesson(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("sectionId")
    val sectionId: String = ""
)
