package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A note of a chapter section: its id and title (the recent notes answer names it "name"). */
@Keep
data class Note(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName(value = "title", alternate = ["name"])
    val title: String? = null
)
