/*
 * Same shape as Target: an id read from key "_id", a nullable primary flag and a title, parsed
 * from JSON.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetGroup(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isPrimary")
    val isPrimary: Boolean?,
    @SerializedName("title")
val title: String?
)
