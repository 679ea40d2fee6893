package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * All three strings are required and non-null; none has a default value.
 */
@Keep
data class Og(
    @field:`ak$f`("description")
    val description: String,
    @field:`ak$f`("logo")
    val logo: String,
    @field:`ak$f`("title")
    val title: String
)
