/*
 * Models a target parsed from JSON, with id read from key "_id", a nullable primary flag and a
 * title.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isPrimary")
    val isPrimary: Boolean?,
    @SerializedName("title")
    val title: String?
)
