package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both fields are nullable, so a subsection may lack its number or title.
 */
@Keep
data class Subsection(
    @`ak$f`("SSSNo")
    val sSSNo: Int?,
    @`ak$f`("title")
    val title: String?
)
