package com.dornerio.tbapp.models.tb_super.courses

import com.google.gson.annotations.SerializedName

/** A language a course is taught in; the default one stands for "any language". */
data class DalteViaLanguage(
    var isSelected: Boolean = false,
    @SerializedName("language")
    val language: String = "Course Language",
    @SerializedName("_id")
    val id: String = ""
)
