package com.dornerio.tbapp.models.testbookSelect.response

import com.google.gson.annotations.SerializedName

/** A language a class is taught in, as its tag shows it. */
data class LanguageTag(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null
)
