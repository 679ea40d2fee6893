package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Every field defaults to an empty string, so ChildPage() needs no arguments.
 */
@Keep
data class ChildPage(
    @field:`ak$f`("id")
    val id: String = "",
    @field:`ak$f`("name")
    val name: String = "",
    @field:`ak$f`("slug")
    val slug: String = "",
    @field:`ak$f`("updatedOn")
    val updatedOn: String = ""
)
