package com.dornerio.tbapp.models.course.cytaNoInfo

import com.google.gson.annotations.SerializedName

/** A language a practice can be shown in, by its display name ("Hindi"). */
data class Lang(
    @SerializedName("value")
    val value: String
)
