package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A section (subject or chapter) of the course product's schedule. */
@Keep
data class Section(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
