package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import unnamed.`ak$f`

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
