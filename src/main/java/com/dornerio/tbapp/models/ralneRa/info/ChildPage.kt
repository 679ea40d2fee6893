/*
 * Gson model of a child page, with its id, name, slug and update time as strings.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor; Gson uses it, and absent
 * keys stay "".
 */
@Keep
data class ChildPage(
    @field:SerializedName("id")
    val id: String = "",
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("slug")
    val slug: String = "",
    @field:SerializedName("updatedOn")
    val updatedOn: String = ""
)
