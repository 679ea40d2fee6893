package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A note of a chapter section: its id and title. */
@Keep
data class Note(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("title")
    val title: String? = null
)
